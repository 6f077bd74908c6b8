package com.p.component_base.utils;

import android.os.Handler;

/**
 * UI线程任务帮助类
 */
public class UIThreadTask {

    /**
     * Lazy, unsynchronized singleton. new Handler() binds to the looper of the thread that first
     * calls getInstance, which must have one.
     */
    private static UIThreadTask instance = null;

    private Handler mHandler = new Handler();

    public static UIThreadTask getInstance() {
        if (instance == null) {
            instance = new UIThreadTask();
        }
        return instance;
    }


    public void runOnUiThread(Runnable r) {

        mHandler.post(r);
    }

    /**
     * 延时运行
     *
     * @param r
     * @param delayed
     */
    public boolean postDelayed(Runnable r, final long delayed) {

        return mHandler.postDelayed(r, delayed);
    }
}
