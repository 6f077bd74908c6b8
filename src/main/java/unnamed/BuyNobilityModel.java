/*
 * Passes the parameter map unchanged to the shared BanyouModule singleton and returns its Flowable
 * without subscribing. The caller decides threading and delivery, for example through
 * BuyNobilityPresenter.addSubscribe.
 */
package unnamed;

import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.WxPayInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.NobilityContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 开通贵族：user/buyNobility，按支付方式取支付宝或微信的支付信息。
 */
public class BuyNobilityModel implements NobilityContract.BuyNobilityModel {
    @Override
    public Flowable<AliPayInfo> buyNobilityAli(Map<String, Object> params) {
        return BanyouModule.getInstance().buyNobilityAli(params);
    }

    @Override
    public Flowable<WxPayInfo> buyNobilityWx(Map<String, Object> params) {
        return BanyouModule.getInstance().buyNobilityWx(params);
    }
}
