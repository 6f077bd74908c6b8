// Stand-in for Aliyun real-person verification (com.alibaba.security.realidentity.RPVerify): the
// face check started with a token from the app's server. The SDK is a vendor download (not served),
// its pages need a camera and its check needs Aliyun's service, none of which is here: it cannot
// verify anyone, so each start answers onFinish(AUDIT_FAIL, "-1", ...) on the main thread.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void start(Context context, String token, RPEventListener listener) {
        start(context, token, null, listener);
    }

    public static void start(Context context, String token, RPConfig config, final RPEventListener listener) {
        if (listener == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(RPResult.AUDIT_FAIL, "-1", "实人认证服务不可用");
            }
        });
    }
}
