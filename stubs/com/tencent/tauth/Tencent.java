// Stand-in for the QQ Open SDK (com.tencent.tauth.Tencent): QQ login and share. The SDK is not
// served and there is no QQ app here, so no session is ever valid, and login / shareToQQ answer
// onCancel to their IUiListener on the main thread, as when the user backs out of QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.common.Constants;

import java.util.HashMap;
import java.util.Map;

public class Tencent {

    private static final Map<String, Tencent> sInstances = new HashMap<>();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = sInstances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            sInstances.put(appId, tencent);
        }
        return tencent;
    }

    public boolean isSessionValid() {
        return false;
    }

    /** The session's openid and access token; there is never a session here. */
    public String getOpenId() {
        return null;
    }

    public String getAccessToken() {
        return null;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        postCancel(listener);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        postCancel(listener);
    }

    /**
     * Hands a QQ activity result to the listener. Only the login and share request codes are QQ's;
     * for them the listener gets onCancel (QQ never answers here).
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN && requestCode != Constants.REQUEST_QQ_SHARE) {
            return false;
        }
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }

    private static void postCancel(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
