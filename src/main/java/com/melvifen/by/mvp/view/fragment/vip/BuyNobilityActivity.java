/*
 * Shows an order-confirmation screen for buying a nobility rank and submits the order. start packs
 * the buyer name, price, rank name and rank level into the Intent, and initData reads them back
 * into the labels and the totalMoney and nobilityLevel fields. A tap on either payment row calls
 * selectPayType, which ticks that row's check box, unticks the other and records the choice in
 * payPlatform. submitOrder builds the presenter on first use, packs level, amount and platform
 * into a parameter map, and sends a request only when payPlatform is 0.
 */
package com.melvifen.by.mvp.view.fragment.vip;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.p.component_base.base.BaseActivity;
import com.tencent.qcloud.tim.uikit.R;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import unnamed.BuyNobilityModel;
import unnamed.BuyNobilityObserver;
import unnamed.BuyNobilityPresenter;
import unnamed.BuyNobilityView;
import com.jakewharton.rxbinding3.view.RxView;


public class BuyNobilityActivity extends BaseActivity implements BuyNobilityView {
    public TextView priceText;
    public TextView nameText;
    public TextView nobilityText;
    public TextView firstOpenText;
    public LinearLayout aliPayLayout;
    public LinearLayout wxPayLayout;
    public CheckBox aliPayCheck;
    public CheckBox wxPayCheck;
    public TextView payButton;

    /**
     * The extra keys written here must match the ones initData reads; the price travels as a
     * String and the level as a long.
     */
    public static void start(Context context, String name, String money, String nobilityName, long nobilityLevel) {
        Intent intent = new Intent(context, BuyNobilityActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("price", money);
        intent.putExtra("nobility", nobilityName);
        intent.putExtra("nobilityLevel", nobilityLevel);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The price string is kept unchanged in totalMoney because submitOrder sends it as is in
        // the order map.
        totalMoney = intent.getStringExtra("price");
        priceText.setText(totalMoney);
        nameText.setText(intent.getStringExtra("name"));
        nobilityText.setText(intent.getStringExtra("nobility"));
        // A missing level extra falls back to 0.
        nobilityLevel = intent.getLongExtra("nobilityLevel", 0);

        firstOpenText.setText("首次开通");
    }

    @Override
    public int getContentView() {
        return 2131492900;
    }

    @Override
    public void initView() {
        priceText = bindViewById(R.id.price_text);
        nameText = bindViewById(R.id.name_text);
        nobilityText = bindViewById(R.id.who_open_text);
        firstOpenText = bindViewById(R.id.pay_dialog_type_tv);

        wxPayLayout = bindViewById(R.id.pay_ll_wx);
        aliPayLayout = bindViewById(R.id.pay_ll_ali);
        wxPayCheck = bindViewById(R.id.dialog_check_wxpay);
        aliPayCheck = bindViewById(R.id.dialog_check_alipay);
        payButton = bindViewById(R.id.dialog_pay_buy_btn);

        bindTitleMiddle("订单信息");
        initFinishByImgLeft();
    }

    @Override
    public void setListener() {
        // 选择微信支付
        addDisPosable(RxView.clicks(wxPayLayout).subscribe(event -> selectPayType(wxPayCheck, aliPayCheck)));
        // 选择支付宝支付
        addDisPosable(RxView.clicks(aliPayLayout).subscribe(event -> selectPayType(aliPayCheck, wxPayCheck)));
        // 确认支付
        addDisPosable(RxView.clicks(payButton).throttleFirst(2L, TimeUnit.SECONDS).subscribe(event -> {
            // throttleFirst lets only the first tap in each 2-second window through, so a quick
            // double tap does not submit twice.
            submitOrder();
        }));

    }

    /**
     * check1 is the option that was tapped and check2 the other one. The switch maps the alipay
     * check box to 0 and the wxpay check box to 1; any other id leaves payPlatform as it was.
     */
    public final void selectPayType(CheckBox check1, CheckBox check2) {
        check1.setChecked(true);
        check2.setChecked(false);
        switch (check1.getId()) {
            case R.id.dialog_check_alipay:
                payPlatform = 0;
                break;
            case R.id.dialog_check_wxpay:
                payPlatform = 1;
                break;
        }
    }


    public final void submitOrder() {

        // The presenter is created lazily on the first submit and reused afterwards; model and
        // view are wired before addSubscribe, which reads presenter.model.
        if (presenter == null) {
            presenter = new BuyNobilityPresenter();
            presenter.model = new BuyNobilityModel();
            presenter.view = this;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("nobility", nobilityLevel);
        param.put("totalMoeny", totalMoney);
        param.put("financePlatform", payPlatform);
        // 目前只有支付宝支付会提交订单
        if (payPlatform == 0) {
            // With payPlatform at 1, nothing is sent; a request goes out only after the user has
            // tapped the alipay row.
            presenter.addSubscribe(presenter.model.buyNobilityAli(param), new BuyNobilityObserver(presenter));
        }

    }

    public BuyNobilityPresenter presenter;
    /**
     * Starts at 1, the value for the wxpay option, so a screen where no payment row was tapped
     * sends no request.
     */
    public int payPlatform = 1;
    public long nobilityLevel;
    public String totalMoney;

}
