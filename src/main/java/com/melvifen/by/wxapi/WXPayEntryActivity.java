/*
 * Receives the WeChat pay result in a short-lived activity. handleIntent routes the callback
 * intent to onResp. For pay responses, onResp posts a PayEvent tagged as a WeChat payment,
 * carrying the raw error code, on the default EventBus. Other response types only finish the
 * activity.
 */
package com.melvifen.by.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.p.component_base.utils.WxUtils;
import com.p.component_data.event.PayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页。errCode 原样放进 PayEvent.code：0 成功，-1 失败，-2 用户取消。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WxUtils.getInstance().createWXAPI(this);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent just delivered to this running instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests are not handled here and do not finish the activity.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayEvent event = new PayEvent();
            event.mPayType = PayEvent.payType.wx;
            event.code = resp.errCode;
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
