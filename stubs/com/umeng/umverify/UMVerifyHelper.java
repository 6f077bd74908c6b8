// Stand-in for Umeng one-tap login (com.umeng.umverify.UMVerifyHelper): login with the SIM's own
// phone number through the carrier. The SDK is not served and this machine has no SIM card or
// carrier, so checkEnvAvailable and getLoginToken answer onTokenFailed (code 600007, no SIM card)
// on the main thread, and the app falls back to its own login screens. The authorisation page is
// never shown.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.ArrayList;
import java.util.List;

public class UMVerifyHelper {

    /** 未检测到 sim 卡 */
    private static final String CODE_NO_SIM = "600007";

    private static UMVerifyHelper sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener mListener;
    private String mSecret;
    private UMAuthUIConfig mAuthUIConfig;
    private final List<UMAuthRegisterXmlConfig> mXmlConfigs = new ArrayList<>();

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new UMVerifyHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    public void setAuthSDKInfo(String secretInfo) {
        mSecret = secretInfo;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        mAuthUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        mXmlConfigs.add(config);
    }

    /**
     * type 1: 本机号码校验, 2: 一键登录
     */
    public void checkEnvAvailable(int type) {
        postFailed();
    }

    public void getLoginToken(Context context, int timeout) {
        postFailed();
    }

    /**
     * Closes the authorisation page; it is never open here.
     */
    public void quitLoginPage() {
    }

    private void postFailed() {
        final UMTokenResultListener listener = mListener;
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed("{\"code\":\"" + CODE_NO_SIM + "\",\"msg\":\"未检测到sim卡\",\"requestId\":\"\",\"vendorName\":\"\"}");
            }
        });
    }
}
