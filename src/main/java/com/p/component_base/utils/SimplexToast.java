/*
 * Keeps one shared Toast for the whole process, so each show replaces the text of the current
 * toast instead of stacking new ones. init creates that Toast once and records its default Y
 * offset, and every later placement reuses that offset. All show overloads end in the
 * four-argument version, which sets the text, duration and gravity on the shared instance.
 */
package com.p.component_base.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class SimplexToast {
    private static Toast mToast;
    private static long nextTimeMillis = 0;
    /**
     * Copied from the first Toast's default offset when it is created. Later gravity changes keep
     * the toast at this distance from the edge.
     */
    private static int yOffset;

    private SimplexToast(Context context) {
    }

    /**
     * Throws on a null context. After the first call the existing toast is reused, and its
     * duration, bottom gravity and zero margins are reset each time.
     */
    public static Toast init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context should not be null!!!");
        }

        if (mToast == null) {
            mToast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
            // 获取当前Toast的Y轴偏移量
            yOffset = mToast.getYOffset();
        }
        mToast.setDuration(Toast.LENGTH_SHORT);
        // 设置Toast的位置为底部，并且应用Y轴偏移
        mToast.setGravity(Gravity.BOTTOM, 0, yOffset);
        // 设置Toast距离左边和右边的偏移量
        mToast.setMargin(0, 0);
        return mToast;
    }

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /**
     * Passes a null context, so it only works once init, or an earlier show with a context, has
     * created the shared toast.
     */
    public static void show(String text, int duration) {
        show(null, text, Gravity.BOTTOM, duration);
    }

    public static void show(Context context, int resId) {
        show(context, context.getResources().getString(resId));
    }

    public static void show(Context context, String text) {
        show(context, text, Gravity.BOTTOM);
    }

    public static void show(Context context, String text, int gravity) {
        show(context, text, gravity, Toast.LENGTH_SHORT);
    }

    /**
     * If no toast exists yet, it is created from the application context rather than the given
     * one. The x offset is always 0 and the y offset is the stored yOffset.
     */
    public static void show(Context context, String text, int gravity, int duration) {
        long currentTimeMillis = System.currentTimeMillis();

        if (mToast == null)
            init(context.getApplicationContext());

        mToast.setText(text);
        mToast.setDuration(duration);
        mToast.setGravity(gravity, 0, yOffset);

        // LENGTH_LONG adds 3500 ms and anything else adds 2000 ms. For example, a long toast shown
        // at 1000 ms sets the value to 4500.
        nextTimeMillis = currentTimeMillis + ((duration == Toast.LENGTH_LONG)
                ? 3500
                : 2000)
                ;
        mToast.show();
    }
}
