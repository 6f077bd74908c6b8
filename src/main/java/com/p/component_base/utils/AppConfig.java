/*
 * Keeps the application context in static fields and answers app metadata: a fixed version name
 * and code, the package name, and the launcher icon as a Bitmap. getAppContext returns null until
 * init has run. getAppConfig binds its instance to the first context it receives for the life of
 * the process.
 */
package com.p.component_base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class AppConfig {
    private static final String APP_CONFIG = "config";
    @SuppressLint("StaticFieldLeak")
    private static Context AppContext;

    public static void init(Context context) {
        AppContext = context;
    }

    public static Context getAppContext() {
        return AppContext;
    }


    private static AppConfig appConfig;
    private Context mContext;

    /**
     * Lazily creates the single instance without locking; later calls ignore their context
     * argument and return the instance bound to the first one.
     */
    public static AppConfig getAppConfig(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context;
        }
        return appConfig;
    }

    /**
     * 版本名字
     *
     */
    public static synchronized String getVersionName() {
        // The version is a literal in the code, not the value the package manager reports for the
        // installed app.
        String version = "2.6.2";
        if (TextUtils.isEmpty(version)) {
            return "";
        } else {
            return version;
        }
    }

    /**
     * 版本code
     */
    public static synchronized int getVersionCode() {
        // Also a literal, kept in step with the version name by hand.
        int versionCode = 44;
        return versionCode;
    }

    /**
     * 在AndroidManifest.xml中packageName
     */
    public static synchronized String getPackageName(Context context) {
        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return "";
        } else {
            return packageName;
        }
    }

    /**
     * 当前app 的 图标
     */
    public static synchronized Bitmap getBitmap(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        Drawable applicationIcon = packageManager
                .getApplicationIcon(applicationInfo);
        // A BitmapDrawable icon is returned directly; any other Drawable type is drawn into a
        // new bitmap.
        Bitmap bitmap;
        if (applicationIcon instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) applicationIcon).getBitmap();
        } else {
            // An icon with no intrinsic size reports -1, and createBitmap rejects a width or
            // height of zero or less, so Math.max turns such an icon into a 1x1 bitmap.
            bitmap = Bitmap.createBitmap(Math.max(1, applicationIcon.getIntrinsicWidth()),
                    Math.max(1, applicationIcon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw; a drawable's default bounds are empty, so without
            // this it would paint nothing and the bitmap would stay transparent.
            applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            applicationIcon.draw(canvas);
        }
        return bitmap;
    }


}
