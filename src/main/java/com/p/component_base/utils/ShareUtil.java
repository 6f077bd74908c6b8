/*
 * Builds WeChat web-page messages and sends them, starts a QQ share through the Tencent SDK, and
 * copies a link to the clipboard. The getWxWeb overloads only build a WXMediaMessage, which the
 * caller then passes to WxShare along with the scene to post to. QQShare packs its arguments into
 * a Bundle and returns the listener it gave to the SDK. copyUrl reports success through
 * ToastUtils, so ToastUtils.init must have run first.
 */
package com.p.component_base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.p.component_base.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareUtil {

    /**
     * flag is copied into req.scene, so the caller picks the WeChat target. A new IWXAPI is built
     * on every call. The boolean from sendReq is dropped, so the caller is never told whether the
     * request went out.
     */
    public static void WxShare(Context context, int flag, WXMediaMessage msg) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every send uses the fixed transaction string "webpage", whichever overload built the
        // message.
        req.transaction = "webpage";
        req.message = msg;
        req.scene = flag;
        wxApi.sendReq(req);
    }

    public static WXMediaMessage getWxWeb(String url, String title, String path, String text) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        //创建图片对象
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = path;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.mediaObject = webPage;
        msg.title = title;
        msg.description = text;
        return msg;
    }

    /**
     * Same result as the four-argument overload, without the image path: the message carries only
     * the URL, the title and the description.
     */
    public static WXMediaMessage getWxWeb(String url, String title, String text) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = text;
        return msg;
    }

    /**
     * Each call makes a new Tencent instance and a listener that only logs success, failure or
     * cancel. The same listener object is passed to shareToQQ and returned to the caller.
     */
    public static IUiListener QQShare(Activity activity, String title, String url, String text, String path) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("targetUrl", url);
        params.putString("summary", text);
        params.putString("imageUrl", path);
        // The app name shown in the share comes from this module's string resources, not from an
        // argument.
        params.putString("appName", activity.getString(R.string.app_name));
        params.putInt("req_type", 1);
        params.putInt("cflag", 0);
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        IUiListener listener=new IUiListener() {
            @Override
            public void onComplete(Object o) {
                LogUtils.e("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                LogUtils.e("分享失败");
            }

            @Override
            public void onCancel() {
                LogUtils.e("分享取消");
            }
        };
        mTencent.shareToQQ(activity, params, listener);
        return listener;
    }

    /**
     * Copies the URL as plain text under the fixed clip label "label", then shows a toast through
     * ToastUtils. That toast needs the context set by ToastUtils.init.
     */
    public static void copyUrl(Context context, String url) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("label", url);
        clipboard.setPrimaryClip(clipData);
        ToastUtils.showToastShort("复制成功\n快去分享给别人吧!!!");
    }
}
