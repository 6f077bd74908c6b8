/*
 * Converts dp values to whole pixels and reads the screen size, all from the DisplayMetrics of the
 * given Context's resources.
 */
package com.p.component_base.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp/px 换算和屏幕尺寸，按当前 Context 的显示密度计算，结果四舍五入成整数像素。
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive input: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28.
        return (int) (dpValue * density + 0.5f);
    }

    public static int dp2px(Context context, int dpValue) {
        // Widens the int and reuses the float version, so both overloads round the same way.
        return dp2px(context, (float) dpValue);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
