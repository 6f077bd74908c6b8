/*
 * Identifies the phone's maker by comparing fixed lowercase brand strings with Build.BRAND and
 * Build.MANUFACTURER, ignoring case. Each public check accepts one or more brand names, and a
 * match in either field counts.
 */
package com.melvifen.by.mvvm.utils;

import android.os.Build;

/**
 * 手机品牌判断（选择厂商离线推送通道用），按 Build.BRAND / MANUFACTURER 不区分大小写比较。
 */
public class BrandUtil {

    public static boolean isBrandXiaoMi() {
        return is("xiaomi") || is("redmi");
    }

    public static boolean isBrandHuawei() {
        return is("huawei") || is("honor");
    }

    public static boolean isBrandMeizu() {
        return is("meizu");
    }

    public static boolean isBrandOppo() {
        return is("oppo") || is("realme") || is("oneplus");
    }

    public static boolean isBrandVivo() {
        return is("vivo");
    }

    private static boolean is(String brand) {
        // equalsIgnoreCase is called on the literal, so a null Build field just yields false.
        return brand.equalsIgnoreCase(Build.BRAND) || brand.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
