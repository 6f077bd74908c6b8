// Stand-in for OpenInstall (com.fm.openinstall.OpenInstall): the parameters of the link the app was
// installed from. The SDK is a vendor download (not served) and its service cannot be reached, so
// there are none: getInstall answers an AppData with empty channel and data on the main thread.
package com.fm.openinstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
    }

    public static void getInstall(final AppInstallAdapter adapter) {
        if (adapter == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.onInstall(new AppData());
            }
        });
    }
}
