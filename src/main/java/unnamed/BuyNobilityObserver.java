/*
 * Receives the Alipay order result from a subscription made through BuyNobilityPresenter and
 * passes the signed order string to AliPayUtil. The presenter's view must be an Activity, because
 * it is cast to one and finished on success.
 */
package unnamed;

import android.app.Activity;

import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.pay.PayCallback;
import com.melvifen.by.pay.alipay.AliPayUtil;

/**
 * 拿到服务端签好的支付宝订单串后拉起支付宝，支付成功关掉下单页。
 */
public class BuyNobilityObserver extends MySubscriber {
    private final BuyNobilityPresenter presenter;

    public BuyNobilityObserver(BuyNobilityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void next(BaseData baseData) {
        // The cast assumes this subscriber is attached only to the Alipay request; a WxPayInfo
        // arriving here would throw ClassCastException.
        AliPayInfo info = (AliPayInfo) baseData;
        final Activity activity = (Activity) presenter.view;
        AliPayUtil.getInstance().payV2(info.getData(), activity, new PayCallback() {
            @Override
            public void Succeess() {
                ToastUtils.showToastShort("开通成功");
                // The order page closes only on success; on failure it stays open so the user can
                // try again.
                activity.finish();
            }

            @Override
            public void Error() {
                ToastUtils.showToastShort("支付失败");
            }
        });
    }

    @Override
    public void error(BaseData baseData) {
    }
}
