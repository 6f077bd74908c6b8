/*
 * Turns the order parameters from the server into a WeChat PayReq and launches it. sendReq accepts
 * either a JSON string or any object Gson can serialise, reads each field by case-insensitive key,
 * registers the app id and sends the request. When the data can't be read as a JSON object, or
 * sending returns false, it posts a PayEvent of type wx with code ERR_COMM on the default EventBus
 * instead.
 */
package com.melvifen.by.pay;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.p.component_data.event.PayEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付。服务端下单后返回的调起参数（appid、partnerid、prepayid、package、noncestr、timestamp、sign）
 * 原样组成 PayReq 交给微信；结果由 wxapi.WXPayEntryActivity 以 PayEvent 发出。
 */
public class WxpayUtil {

    /**
     * Lazily created with double-checked locking; the instance holds no state.
     */
    private static volatile WxpayUtil instance;

    public static WxpayUtil getInstance() {
        if (instance == null) {
            synchronized (WxpayUtil.class) {
                if (instance == null) {
                    instance = new WxpayUtil();
                }
            }
        }
        return instance;
    }

    /**
     * @param data 下单接口的 data：调起参数对象，或它的 JSON 字符串
     */
    public void sendReq(Context context, Object data) {
        // Null data, a string that doesn't parse, or JSON that isn't an object all end in a
        // failure event with no request sent.
        JsonObject json = toJson(data);
        if (json == null) {
            postFail();
            return;
        }
        PayReq req = new PayReq();
        req.appId = get(json, "appid");
        req.partnerId = get(json, "partnerid");
        req.prepayId = get(json, "prepayid");
        // An empty or missing package value falls back to "Sign=WXPay".
        req.packageValue = TextUtils.isEmpty(get(json, "package")) ? "Sign=WXPay" : get(json, "package");
        req.nonceStr = get(json, "noncestr");
        req.timeStamp = get(json, "timestamp");
        req.sign = get(json, "sign");
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId, true);
        // The app id is registered from the same data, so it always matches the request being
        // sent.
        api.registerApp(req.appId);
        // 微信未安装或拒绝调起时不会有 WXPayEntryActivity 的回调，这里直接按失败通知
        if (!api.sendReq(req)) {
            postFail();
        }
    }

    private void postFail() {
        PayEvent event = new PayEvent();
        event.mPayType = PayEvent.payType.wx;
        event.code = BaseResp.ErrCode.ERR_COMM;
        EventBus.getDefault().post(event);
    }

    private JsonObject toJson(Object data) {
        if (data == null) {
            return null;
        }
        try {
            JsonElement element = data instanceof String
                    ? JsonParser.parseString((String) data)
                    : new Gson().toJsonTree(data);
            // A valid JSON value that isn't an object, e.g. an array string, also yields null.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private String get(JsonObject json, String key) {
        // 服务端字段名有大小写两种写法（appid / appId），都认
        for (String k : json.keySet()) {
            // The first key that matches ignoring case and is not JSON null wins; a JSON null is
            // skipped and the search continues.
            if (k.equalsIgnoreCase(key) && !json.get(k).isJsonNull()) {
                return json.get(k).getAsString();
            }
        }
        // Only for package, an exact packageX key is also accepted.
        if ("package".equals(key) && json.has("packageX")) {
            return json.get("packageX").getAsString();
        }
        // Missing fields come back as an empty string, never null, so the PayReq never holds null
        // fields.
        return "";
    }
}
