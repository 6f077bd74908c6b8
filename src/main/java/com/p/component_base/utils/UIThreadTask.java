package com.p.component_base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * UI线程任务帮助类
 */
public class UIThreadTask {

    /**
     * Lazy, unsynchronized singleton. The handler is bound to the main looper, whichever thread
     * first calls getInstance.
     */
    private static UIThreadTask instance = null;

    private Handler mHandler = new Handler(Looper.getMainLooper());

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
