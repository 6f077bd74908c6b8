// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): general
// settings; the kit's files (records, pictures) go under getAppCacheDir().
package com.tencent.qcloud.tim.uikit.config;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

public class GeneralConfig {
    private String appCacheDir;

    /** The configured folder, else the app's external files folder (internal when there is none). */
    public String getAppCacheDir() {
        if (appCacheDir == null || appCacheDir.length() == 0) {
            Context context = TUIKit.getAppContext();
            if (context != null) {
                File dir = context.getExternalFilesDir(null);
                if (dir == null) dir = context.getFilesDir();
                return dir.getAbsolutePath();
            }
        }
        return appCacheDir;
    }
}
