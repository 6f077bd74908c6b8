// Stand-in for vivo push (com.vivo.push.PushClient). The SDK is a vendor download (not served) and
// there is no vivo push service here: turnOnPush answers state 101 (system not supported) on the
// main thread and there is no reg id (empty).
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushClient {

    /** 系统不支持 */
    private static final int STATE_NOT_SUPPORTED = 101;

    private static PushClient sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient();
        }
        return sInstance;
    }

    public void turnOnPush(final IPushActionListener listener) {
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(STATE_NOT_SUPPORTED);
            }
        });
    }

    public String getRegId() {
        return "";
    }
}
