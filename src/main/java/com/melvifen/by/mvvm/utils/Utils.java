/*
 * Checks whether given apps are installed by asking PackageManager for their package info, and
 * guesses whether the device is an emulator from Build fields. The install checks return false for
 * a null context or for a package the manager reports as not found. isQQClientAvailable succeeds
 * if any one of its three package names is present.
 */
package com.melvifen.by.mvvm.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 第三方客户端是否安装（分享、支付、客服 QQ 前判断）和模拟器判断。
 */
public class Utils {

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim")
                || isInstalled(context, "com.tencent.qqlite");
    }

    public static boolean isAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    /**
     * 模拟器上不注册厂商推送
     */
    public static boolean isSimulator() {
        // Any single match returns true. The generic brand test is the only one that requires two
        // fields, BRAND and DEVICE, to both start with "generic".
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("robolectric")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.HARDWARE.contains("robolectric");
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            // Flags of 0 request no extra data, because only existence matters;
            // NameNotFoundException is the not-installed signal.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
