/*
 * Shows centred or top toasts through one shared Toast, built from the context that init stores.
 * init must run before any show, or the toast has no context. The string-based and resource-based
 * show methods post their work to the main thread through UIThreadTask, while showToastShortTop
 * runs on the calling thread. The instance Handler and its runOnUiThread are separate from the
 * static methods and are not used by them.
 */
package com.p.component_base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    private static Toast mToast;
    /**
     * Bound to the looper of the thread that creates this ToastUtils, so only instance users reach
     * it.
     */
    private Handler mHandler = new Handler();
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public void runOnUiThread(Runnable r) {
        mHandler.post(r);
    }

    //短时间显示Toast
    @SuppressLint("ShowToast")
    public static void showToastShort(final String msg) {
        // Posts through UIThreadTask, so it runs on the main thread.
        UIThreadTask.getInstance().runOnUiThread(() -> {
            // Reusing the toast replaces its text only. Its duration stays whatever was set when
            // it was first created.
            if (mToast != null) {
                mToast.setText(msg);
            } else {
                mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            }
            mToast.setGravity(Gravity.CENTER, 0, 0);
            //设置Toast显示的位置  居中 XY方向上的偏移量为0
            mToast.show();
        });
    }

    //短时间显示Toast
    @SuppressLint("ShowToast")
    public static void showToastShort(int msg) {
        UIThreadTask.getInstance().runOnUiThread(() -> {
            // The resource is looked up inside the posted task, so an unknown id throws on the
            // main thread, not in the caller.
            String data = mContext.getResources().getString(msg);
            if (mToast != null) {
                mToast.setText(data);
            } else {
                mToast = Toast.makeText(mContext, data, Toast.LENGTH_SHORT);
            }
            mToast.setGravity(Gravity.CENTER, 0, 0);
            //设置Toast显示的位置  居中 XY方向上的偏移量为0
            mToast.show();
        });
    }

    //长时间显示Toast
    public static void showToastLong(final String msg) {
        // Only this variant skips null or empty text. If the shared toast already exists, it keeps
        // its original duration, so the message may still show briefly.
        if (TextUtils.isEmpty(msg)) return;
        UIThreadTask.getInstance().runOnUiThread(() -> {
            if (mToast != null) {
                mToast.setText(msg);
            } else {
                mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);

            }
            mToast.setGravity(Gravity.CENTER, 0, 0);
            //设置Toast显示的位置  居中 XY方向上的偏移量为0
            mToast.show();
        });

    }

    //短时间显示在顶部的Toast
    @SuppressLint("ShowToast")
    public static void showToastShortTop(String msg) {
        // This is not posted, so it must be called on the main thread. Its top gravity stays on
        // the shared toast until a centred show resets it.
        if (mToast != null) {
            mToast.setText(msg);
        } else {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        }
        int yOffset = DisplayUtil.dp2px(mContext, 100f);
        mToast.setGravity(Gravity.TOP, 0, yOffset);
        //设置Toast显示的位置  顶部 Y方向上偏移100dp
        mToast.show();
    }
}
