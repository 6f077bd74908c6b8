// Stand-in for OPPO / Heytap push (com.heytap.msp.push.HeytapPushManager). The SDK is served only
// from OPPO's own repository and there is no Heytap push service here: isSupportPush answers false,
// and register, if called anyway, answers onRegister with a failure code and an empty register id
// on the main thread.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {

    /** The push service is not available on this device. */
    private static final int CODE_NOT_SUPPORTED = -1;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context, boolean needLog) {
    }

    public static boolean isSupportPush() {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, final ICallBackResultService callback) {
        if (callback == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRegister(CODE_NOT_SUPPORTED, "");
            }
        });
    }
}
