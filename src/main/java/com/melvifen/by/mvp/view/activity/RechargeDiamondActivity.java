/*
 * Recharge screen that lets the user pick a fixed package from a two-column grid or type a whole
 * amount, choose Alipay or WeChat, and start a payment. A tap on the pay button first asks
 * CheckIcModel for the user's certification status and remaining recharge count; only then does
 * http send totalMoney and financePlatform to RechargePresenter. The presenter answers through
 * reAliPayInfo or reWxPayInfo, which hand the order to the payment wrappers, and the outcome
 * arrives in reEvent as a PayEvent. mRechargePrice and mPayType are the state the amount field,
 * grid and payment-type listeners write and http reads. onResume uses the presenter and
 * LocalUserUtils created in initData, so they must exist before it runs.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.RechargeInfo;
import com.p.component_data.bean.TopUpIsHiddenBean;
import com.p.component_data.bean.UnauthorizedTopUpBean;
import com.p.component_data.bean.UserInfo;
import com.p.component_data.bean.WxPayInfo;
import com.p.component_data.event.PayEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.RechargeListAdapter;
import com.melvifen.by.mvp.contract.GetUserInfoContract;
import com.melvifen.by.mvp.contract.GetWalletContract;
import com.melvifen.by.mvp.contract.RechargeContract;
import com.melvifen.by.mvp.model.CheckIcModel;
import com.melvifen.by.mvp.presenter.RechargePresenter;
import com.melvifen.by.mvp.view.fragment.interfaces.SelectListener;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.utils.Utils;
import com.melvifen.by.mvvm.view.activity.user.UserAttestationActivity;
import com.melvifen.by.pay.PayCallback;
import com.melvifen.by.pay.WxpayUtil;
import com.melvifen.by.pay.alipay.AliPayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 充值
 */
public class RechargeDiamondActivity extends BaseActivity implements CustomAdapt, RechargeContract.RechargeView, GetWalletContract.GetWalletView, GetUserInfoContract.GetUserView {

    /* 明细按钮 */
    private TextView mTvBill;
    /* 钻石RecyclerView */
    private RecyclerView mRechargeRv;
    private LinearLayout mLLWx;
    private LinearLayout mLlAli;
    /* 去充值按钮 */
    private TextView mTvPay;
    /* 微信 */
    private CheckBox mBoxWx;
    /* 支付宝 */
    private CheckBox mBoxAli;

    /**
     * PAY_TYPE_ALI and PAY_TYPE_WX equal the values selectPay writes into mPayType and the
     * financePlatform codes sent to the server; GET_DIAMOND selects the wallet-query branch of
     * http.
     */
    private final int PAY_TYPE_WX = 1;
    private final int PAY_TYPE_ALI = 0;
    private final int GET_DIAMOND = 2;
    /**
     * Starts at 0 (Alipay), but initData calls selectPay with the WeChat box first, so the screen
     * opens with mPayType set to 1.
     */
    private int mPayType = 0;
    /**
     * Amount in whole currency units to charge. 0 means nothing is chosen and makes http stop with
     * a toast; whichever of the text watcher and the grid click ran last decides the value.
     */
    private int mRechargePrice = 0;

    private RechargeListAdapter adapter;//充值列表适配器
    private SelectListener mSelectListener;//选中监听器
    private RechargePresenter mRechargePresenter;

    private LocalUserUtils mLocalUserUtils;
    private CustomTitleBar mCustomTitleBar;//自定义toolBar
    private TextView mTvDiamondCount;
    //输钱的充值方式，暂支持填充整数
    private EditText rechargeTvLimit;
    //充值金额转星钻
    private TextView rechargeTvPrice;
    /**
     * Wraps the typed-amount field. Its background switches between a highlighted and a plain
     * drawable to show which source is active, and topUpIsHidden toggles its visibility.
     */
    private LinearLayout layoutInput;
    //qq客服
    private TextView toQQChatTv;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_recharge_diamond;
    }

    /**
     * mTvBill is the title bar's right text view, so it can only be read after mCustomTitleBar is
     * bound; the left button closes the screen and the right one does nothing.
     */
    @Override
    protected void initView() {
        mCustomTitleBar = bindViewById(R.id.mCustomTitleBar);
        mRechargeRv = bindViewById(R.id.rechar_rv);

        mTvDiamondCount = bindViewById(R.id.recharge_tv_diamond_count);
        mTvBill = mCustomTitleBar.getTvRight();

        mBoxWx = findViewById(R.id.pay_box_wx);
        mBoxAli = findViewById(R.id.pay_box_ali);
        mLLWx = findViewById(R.id.pay_ll_wx);
        mLlAli = findViewById(R.id.pay_ll_ali);
        mTvPay = findViewById(R.id.recharge_tv_pay);
        rechargeTvLimit = findViewById(R.id.recharge_tv_limit);
        rechargeTvPrice = findViewById(R.id.recharge_tv_price);
        layoutInput = findViewById(R.id.layout_input);
        toQQChatTv = findViewById(R.id.to_QQ_chat_tv);
        mCustomTitleBar.setCenterText("充值");
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
    }

    /**
     * Builds the grid, defaults to WeChat, shows the cached diamond balance and registers this
     * activity as all three presenter views. The null check keeps one presenter if initData runs
     * again.
     */
    @Override
    protected void initData() {
        initRechargeData();
        mTvBill.setText("明细");
        mTvBill.setVisibility(View.INVISIBLE);
        selectPay(mBoxWx, mBoxAli);

        mLocalUserUtils = new LocalUserUtils();
        mTvDiamondCount.setText(String.valueOf(mLocalUserUtils.getDiamond()));

        if (mRechargePresenter == null) {
            mRechargePresenter = new RechargePresenter();
            mRechargePresenter.setRechargeView(this);
            mRechargePresenter.setGetWalletView(this);
            mRechargePresenter.setUserInfoView(this);
        }

    }

    /**
     * Each return to the foreground re-fetches the user's info, which reUserInfo saves locally,
     * and re-asks whether the typed-amount input may be shown. The uid is read from the
     * LocalUserUtils instance that exists before the new one is created.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Map<String, Object> map = new HashMap<>();
        map.put("id", mLocalUserUtils.getUid());//当前账号id
        mRechargePresenter.getUserInfo(map);
        mLocalUserUtils = new LocalUserUtils();
        //判断是否显示输钱充值方式
        topUpIsHidden();
    }

    /**
     * Only the bill button is throttled to one click per two seconds; repeated taps on the pay
     * button each start a separate checkIc request.
     */
    @Override
    protected void setListener() {
        //防止重复点击
        addDisPosable(RxView.clicks(mTvBill).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(mContext, MyBillActivity.class);
            intent.putExtra("type",0);
            startActivity(intent);
        }));
        addDisPosable(RxView.clicks(mLLWx).subscribe(o -> selectPay(mBoxWx, mBoxAli)));
        addDisPosable(RxView.clicks(mLlAli).subscribe(o -> selectPay(mBoxAli, mBoxWx)));
        addDisPosable(RxView.clicks(mTvPay).subscribe(o -> checkUserIsCard()));


        //qq客服
        addDisPosable(RxView.clicks(toQQChatTv).subscribe(o -> {
            toQQChat();
        }));
        //输入金额
        addDisPosable(RxTextView.textChanges(rechargeTvLimit)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // An empty field clears the 星钻 label and resets mRechargePrice to 0.
                        if (charSequence.length()==0){
                            rechargeTvPrice.setText("");
                            mRechargePrice = 0;
                        }else {
                            // The highlighted background marks the typed amount as the active
                            // source.
                            layoutInput.setBackgroundResource(R.drawable.shape_a283f9_7b4dfd_20_radius);
                            adapter.clear();
                            // The grid adapter is cleared before the typed value is taken.
                            // Example: typing 25 sets mRechargePrice to 25 and shows (2500星钻), the
                            // same 1:100 ratio the fixed packages use.
                            mRechargePrice = Integer.parseInt(charSequence.toString());
                            rechargeTvPrice.setText("(" + Integer.parseInt(charSequence.toString()) * 100 + "星钻)");
                        }

                    }
                }));

    }

    //首先判断用户是否已认证
    private void checkUserIsCard() {
        checkIc();
    }

    /**
     * Serves both server checks in this class: certification with recharge count, and whether the
     * input is hidden.
     */
    private CheckIcModel mCheckIcModel = new CheckIcModel();

    //认证相关
    private void checkIc() {
        HashMap<String, Object> map = new HashMap<>();
        mCheckIcModel.getNauthorizedTopUp(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData baseData) {
                        if (baseData.getCode() == 0) {
                            UnauthorizedTopUpBean bean = (UnauthorizedTopUpBean) baseData;
                            if (bean.getData().getIsCert() == 0) {   //是否已实名认证：0-否；1是；
                                startActivity(new Intent(mContext, UserAttestationActivity.class));
                            } else {
                                if (bean.getData().getCount() > 0) {  //剩余充值次数
                                    // mPayType only ever holds 0 or 1 through selectPay, so this
                                    // call takes the Alipay or WeChat branch.
                                    http(mPayType);
                                } else {
                                    ToastUtil.toastShortMessage("您的充值次数已用完");
                                }
                            }
                        } else {
                            ToastUtil.toastShortMessage(baseData.getMsg());
                        }
                    }

                    @Override
                    public void error(BaseData baseData) {

                    }
                });

    }

    //判断是否显示输钱的充值方式
    public void topUpIsHidden() {
        HashMap<String, Object> map = new HashMap<>();
        mCheckIcModel.topUpIsHidden(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData baseData) {
                        if (baseData.getCode() == 0) {
                            if (((TopUpIsHiddenBean) baseData).getData().getIsHidden() == 1) {
                                layoutInput.setVisibility(View.GONE);
                            } else {
                                layoutInput.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtil.toastShortMessage(baseData.getMsg());
                        }
                    }

                    @Override
                    public void error(BaseData baseData) {

                    }
                });
    }

    /**
     * With isBaseOnWidth false, AutoSize scales this layout so the screen height matches 667 dp.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * Shows a NiceDialog about real-name certification. Type 1 replaces the content text with the
     * live-streaming message; other types keep the layout's text. Confirm dismisses and opens the
     * certification screen, cancel and close only dismiss, and each button is throttled to one
     * click per two seconds.
     */
    private void showIdentityCard(int type) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_identity_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView confirm = holder.getView(R.id.dialog_confirm);
                        TextView title = holder.getView(R.id.dialog_loading_title);
                        TextView content = holder.getView(R.id.dialog_loading_content);

                        if (type == 1) {
                            content.setText("根据国家法律规定，网络直播必须进行实名认证，1分钟完成认证后即可开启主播之路，快快认证吧！");
                        }

                        //确定
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_confirm)).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                            dialog.dismiss();
                            startActivity(new Intent(mContext, UserAttestationActivity.class));
                        }));

                        //取消
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_cancel)).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                            dialog.dismiss();
                        }));

                        //关闭
                        addDisPosable(RxView.clicks(holder.getView(R.id.dialog_img_close)).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                            dialog.dismiss();
                        }));
                    }
                })
                .setHeight(430)
                .setMargin(31)
                .show(getSupportFragmentManager());
    }
     /**
      * Opens a QQ chat through its URI scheme only when Utils reports the QQ client present;
      * otherwise a long toast explains that support can't be reached.
      */
     private void toQQChat() {
        if(Utils.isQQClientAvailable(getApplicationContext())){
            Intent cus_service_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1"));
            startActivity(cus_service_intent);
        }else {
            ToastUtil.toastLongMessage("未检测到QQ,无法咨询客服");
        }
     }
    /**
     * A touch that no child view consumed clears focus from the focused view, such as the amount
     * field, on ACTION_DOWN. Returning true consumes the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                v.clearFocus();
            }
        }
        return true;
    }

    /**
     * The switch uses the payType argument while financePlatform is taken from mPayType; the two
     * agree when called from checkIc. Example: package 128 with WeChat selected sends
     * {totalMoney=128, financePlatform=1} to rechargeByWx, but only if the WeChat app is
     * installed; Alipay goes straight to the presenter.
     */
    private void http(int payType) {
        Map<String, Object> map = new HashMap<>();
        if(mRechargePrice == 0){
            ToastUtils.showToastShort("请选择充值额度");
            return;
        }

        map.put("totalMoney", mRechargePrice);//金额
        map.put("financePlatform", mPayType);//0 支付宝  1微信
        Log.e("map", map.toString());

        switch (payType) {
            case PAY_TYPE_ALI:
                mRechargePresenter.rechargeByAli(map);
                break;
            case PAY_TYPE_WX:
                if (Utils.isWeixinAvilible(getApplicationContext())) {
                    mRechargePresenter.rechargeByWx(map);
                } else {
                    ToastUtils.showToastShort("您未安装微信");
                }
                break;
            case GET_DIAMOND:
                mRechargePresenter.getWalletInfo(map);
                break;
        }

    }

    /**
     * 初始化充值列表数据
     */
    private void initRechargeData() {
        List<RechargeInfo> rechargeList = new ArrayList<>();
        rechargeList.add(new RechargeInfo("6", "600"));
        rechargeList.add(new RechargeInfo("30", "3000"));
        rechargeList.add(new RechargeInfo("60", "6000"));
        rechargeList.add(new RechargeInfo("128", "12800"));
        rechargeList.add(new RechargeInfo("418", "41800"));
        rechargeList.add(new RechargeInfo("648", "64800"));

        //初始化适配器
        adapter = new RechargeListAdapter(mContext, rechargeList);
        mRechargeRv.setAdapter(adapter);

        // Picking a tile empties the typed amount and resets the input background. The empty text
        // reaches the branch above that clears the label and the price, so the tile price set
        // last is the amount that gets charged.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            RechargeInfo dataBean = (RechargeInfo) adapter.getItem(position);
            rechargeTvLimit.setText("");
            layoutInput.setBackgroundResource(R.drawable.shape_ffffff_225_radius_aph3);
            mSelectListener.select(view);
            mRechargePrice = Integer.parseInt(dataBean.getPrice());
        });
        // The click listener above calls mSelectListener, which is fetched here right after the
        // listener is set, before any click can happen.
        mSelectListener = adapter.getSelectListener();
        mRechargeRv.setLayoutManager(new GridLayoutManager(mContext, 2));
    }

    /**
     * 选择支付类型
     * @param checkBox 选中
     * @param checkBoxBr 取消选中
     */
    private void selectPay(CheckBox checkBox, CheckBox checkBoxBr) {
        checkBox.setChecked(true);
        checkBoxBr.setChecked(false);
        switch (checkBox.getId()){
            //支付宝支付
            case R.id.pay_box_ali:
                mPayType = 0;
                break;

            //微信支付
            case R.id.pay_box_wx:
                mPayType = 1;
                break;
        }
    }

    /**
     * The wallet result is ignored; the balance shown comes from LocalUserUtils in initData.
     */
    @Override
    public void reWalletInfo(MyWalletInfo info) {
    }

    /**
     * Hands the order string from the server to the Alipay wrapper. Success posts a PayEvent,
     * which reEvent handles; the error callback does nothing.
     */
    @Override
    public void reAliPayInfo(AliPayInfo info) {
        AliPayUtil.getInstance().payV2(info.getData(), this, new PayCallback() {
            @Override
            public void Succeess() {
                EventBus.getDefault().post(new PayEvent());
            }

            @Override
            public void Error() {

            }
        });
    }

    /**
     * Sends the WeChat order request. No result callback is registered here, and reEvent is the
     * only handler of payment outcomes in this class.
     */
    @Override
    public void reWxPayInfo(WxPayInfo info) {
        WxpayUtil.getInstance().sendReq(this, info.getData());
    }

    /**
     * Returns mRechargePrice under "diamond", which is the money amount rather than the 1:100
     * diamond count; a 128 package returns 128.
     */
    private void rechargeSuccess(){
        Intent intent = new Intent();
        intent.putExtra("diamond", mRechargePrice);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Code 0 means success, -1 failure, and any other code is treated as cancelled. Only success
     * ends the screen, through rechargeSuccess.
     */
    @Subscribe
    public void reEvent(PayEvent event) {
        if (event.code == 0) {
            ToastUtils.showToastShort("支付成功");
            rechargeSuccess();
        } else if (event.code == -1) {
            ToastUtils.showToastShort("支付失败");
        } else {
            ToastUtils.showToastShort("支付取消");
        }
    }

    /**
     * Saves the fetched user data locally only on code 0; other codes are dropped without a
     * message, and the diamond count on screen is not refreshed here.
     */
    @Override
    public void reUserInfo(UserInfo info) {
        if (info.getCode() == 0) {
            LocalUserUtils.saveUserInfo(info.getData());
        }
    }
}
