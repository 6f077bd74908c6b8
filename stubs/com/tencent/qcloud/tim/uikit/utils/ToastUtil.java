// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): toasts
// shown on the main thread with the application context.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    public static void toastShortMessage(final String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(final String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        HANDLER.post(() -> {
            Context context = TUIKit.getAppContext();
            if (context == null) return;
            if (sToast != null) sToast.cancel();
            sToast = Toast.makeText(context, message, duration);
            sToast.show();
        });
    }
}
