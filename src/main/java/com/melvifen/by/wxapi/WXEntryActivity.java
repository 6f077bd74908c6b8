/*
 * Receives WeChat SDK callbacks in a short-lived activity. The launching intent goes to the API's
 * handleIntent, which calls onReq or onResp on this handler. Only login responses become a
 * WxCodeEvent on the default EventBus, and every callback path finishes the activity.
 */
package com.melvifen.by.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.p.component_base.utils.WxUtils;
import com.p.component_data.event.WxCodeEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录（及分享）回调页。登录授权的结果以 WxCodeEvent 发出：成功时带 code，取消或失败时 code 为空，
 * 登录页据此提示“微信登录取消”。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
        // Stored so later getIntent calls return the newest callback intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Any error code other than OK maps to an empty code.
            String code = resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : "";
            EventBus.getDefault().post(new WxCodeEvent(code));
        }
        finish();
    }
}
