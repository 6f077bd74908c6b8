/*
 * Mirrors SPCommenUtils over two preference files: "BanyouUser" for the plain accessors and
 * "systemInfo" for the *SystemInfo methods. clear() resets the isLogin flag and empties only the
 * user file, so systemInfo values survive it. setmContext must run first; before that,
 * getSharedPreferences returns null and the accessors throw NullPointerException. Writes are
 * queued asynchronously through SPApply.
 */
package com.p.component_base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;

import java.util.List;

/**
 * 用户本地储存
 */
public class SPUserUtils {

    /**
     * File used by the plain getters, the setters, putList and clear().
     */
    private static String SP_NAME = "BanyouUser";
    /**
     * Separate file for the *SystemInfo accessors; clear() leaves it untouched.
     */
    private static String SP_SYSTEM_Info = "systemInfo";

    /**
     * Lives only in memory: this class never writes it to preferences, so it starts false whenever
     * the class loads, and clear() sets it back to false.
     */
    public static boolean isLogin = false;

    /**
     * Static reference kept until replaced; an application context avoids holding on to an
     * Activity.
     */
    private static Context mContext;

    public static void setmContext(Context context) {
        mContext = context;
    }

    public static SharedPreferences getSharedPreferences() {
        return getSharedPreferences(SP_NAME);
    }

    public static SharedPreferences getSharedPreferences(String name) {
        if (mContext == null) {
            return null;
        }
        return mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static long getLong(String key) {
        // A missing key reads as -1 for the numeric one-argument getters, null for strings and
        // false for booleans.
        return getLong(key, -1);
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences sp = getSharedPreferences(SP_NAME);
        // A key stored under another type makes SharedPreferences throw ClassCastException.
        return sp.getLong(key, defValue);
    }

    public static float getFloat(String key) {
        return getFloat(key, -1);
    }

    public static float getFloat(String key, float defValue) {
        SharedPreferences sp = getSharedPreferences(SP_NAME);
        return sp.getFloat(key, defValue);
    }

    public static int getInt(String key) {
        return getInt(key, -1);
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences sp = getSharedPreferences(SP_NAME);
        return sp.getInt(key, defValue);
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        SharedPreferences sp = getSharedPreferences(SP_NAME);
        return sp.getString(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = getSharedPreferences(SP_NAME);
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sp = getSharedPreferences(SP_NAME);
        Editor editpr = sp.edit();
        editpr.putBoolean(key, value);
        SPApply(editpr);
    }

    public static void putInt(String key, int value) {
        SharedPreferences sp = getSharedPreferences(SP_NAME);
        Editor editpr = sp.edit();
        editpr.putInt(key, value);
        SPApply(editpr);
    }

    public static void putFloat(String key, float value) {
        SharedPreferences sp = getSharedPreferences(SP_NAME);
        Editor editpr = sp.edit();
        editpr.putFloat(key, value);
        SPApply(editpr);
    }

    public static void putLong(String key, long value) {
        SharedPreferences sp = getSharedPreferences(SP_NAME);
        Editor editpr = sp.edit();
        editpr.putLong(key, value);
        SPApply(editpr);
    }

    public static void putString(String key, String value) {
        SharedPreferences sp = getSharedPreferences(SP_NAME);
        Editor editpr = sp.edit();
        editpr.putString(key, value);
        SPApply(editpr);
    }

    /**
     * Stored as a JSON string, so read it back with getString and a Gson parse.
     */
    public static void putList(String key, List<Object> list) {
        SharedPreferences sp = getSharedPreferences(SP_NAME);
        Editor editpr = sp.edit();
        String s = new Gson().toJson(list);
        editpr.putString(key, s);
        SPApply(editpr);
    }

    //同步提交
    public static boolean safeCommit(Editor editpr) {
        // Blocks until the data is written and returns false if the write failed.
        return editpr.commit();
    }

    //异步提交
    public static void SPApply(Editor editpr) {
        // Returns immediately; the disk write happens in the background and reports no failure.
        editpr.apply();
    }

    /**
     * Clears the login flag before emptying BanyouUser; systemInfo keeps its keys.
     */
    public static void clear() {
        isLogin = false;
        clear(SP_NAME);
    }

    /**
     * Empties whichever file is named, including systemInfo when that name is passed.
     */
    public static void clear(String name) {
        SharedPreferences sp = getSharedPreferences(name);
        Editor editpr = sp.edit();
        editpr.clear();
        SPApply(editpr);
    }


    public static void putBooleanSystemInfo(String key, boolean value) {
        SharedPreferences sp = getSharedPreferences(SP_SYSTEM_Info);
        Editor editpr = sp.edit();
        editpr.putBoolean(key, value);
        SPApply(editpr);
    }

    public static boolean getBooleanSystemInfo(String key, boolean defValue) {
        SharedPreferences sp = getSharedPreferences(SP_SYSTEM_Info);
        return sp.getBoolean(key, defValue);
    }

    public static boolean getBooleanSystemInfo(String key) {
        return getBooleanSystemInfo(key, false);
    }

    public static void putStringSystemInfo(String key, String value) {
        SharedPreferences sp = getSharedPreferences(SP_SYSTEM_Info);
        Editor editpr = sp.edit();
        editpr.putString(key, value);
        SPApply(editpr);
    }

    public static String getStringSystemInfo(String key, String defValue) {
        SharedPreferences sp = getSharedPreferences(SP_SYSTEM_Info);
        return sp.getString(key, defValue);
    }

    public static String getStringSystemInfo(String key) {
        // Unlike getString, a missing systemInfo string defaults to "" rather than null.
        return getStringSystemInfo(key, "");
    }
}
