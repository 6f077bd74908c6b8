/*
 * Keeps one shared WxUtils and sends WeChat SDK calls through it: regToWx registers the app id,
 * unregister undoes that, and getToken sends a login authorization request. Each method gets a
 * fresh IWXAPI from createWXAPI instead of keeping one.
 */
package com.p.component_base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxUtils {

    private BroadcastReceiver mBroadcastReceiver;

    /**
     * volatile lets other threads see the fully built instance once the locked second null check
     * in getInstance has assigned it.
     */
    private static volatile WxUtils instance;

    public static WxUtils getInstance() {
        if (instance == null) {
            synchronized (WxUtils.class) {
                if (instance == null) {
                    instance = new WxUtils();
                }
            }
        }
        return instance;
    }

    public IWXAPI createWXAPI(Context context) {
        return WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
    }

    public void regToWx(Context context) {
        IWXAPI api = createWXAPI(context);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void unregister(Context context) {
        IWXAPI api = createWXAPI(context);
        api.unregisterApp();
    }

    /**
     * 微信登录授权
     */
    public void getToken(Context context) {
        IWXAPI iwxapi = createWXAPI(context);
        SendAuth.Req req = new SendAuth.Req();
        // The requested scopes are joined by commas into one string, and state is sent back
        // unchanged in the SDK's auth response.
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        req.state = "none";
        iwxapi.sendReq(req);
    }

}
