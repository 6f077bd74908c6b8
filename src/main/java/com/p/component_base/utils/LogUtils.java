/*
 * Sends log calls to android.util.Log behind one static switch, sDebug, which init sets. The
 * one-argument forms delegate to the two-argument forms with the fixed tag, so every call goes
 * through the same check.
 */
package com.p.component_base.utils;

import android.util.Log;

import java.util.List;

/**
 * 日志工具。init(false) 之后不再输出；没有调用 init 时默认输出。单参数的方法用 TAG 作标签。
 */
public class LogUtils {

    private static final String TAG = "Banyou";
    /**
     * Starts true, so anything logged before init runs is printed.
     */
    private static boolean sDebug = true;

    /**
     * 是否输出日志，启动页按构建类型设置
     */
    public static void init(boolean debug) {
        sDebug = debug;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sDebug) {
            // String.valueOf means a null message is printed as the text "null".
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /**
     * 逐条打印一个列表，每条前面带序号
     */
    public static void ob(String tag, List<String> list) {
        if (!sDebug) {
            return;
        }
        if (list == null) {
            // A null list produces a single "null" line instead of nothing.
            Log.e(tag, "null");
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Entries go out at error level as index:value, e.g. "0:first", "1:second".
            Log.e(tag, i + ":" + list.get(i));
        }
    }
}
