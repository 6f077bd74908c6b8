/*
 * Wraps the SharedPreferences file named "Banyou" in static methods. It offers typed getters and
 * setters for one key at a time, a setter that stores a list as Gson JSON, and clearing of a file
 * by name. setmContext must be called first: until then getSharedPreferences returns null and the
 * typed getters and setters throw NullPointerException. Writes go through SPApply, which queues
 * them asynchronously, while safeCommit writes synchronously and reports success for callers
 * holding their own Editor.
 */
package com.p.component_base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;

import java.util.List;

/**
 * 公用sp
 */
public class SPCommenUtils {

    /**
     * Name of the file that all typed accessors here use; getSharedPreferences(String) and
     * clear(String) can target other files.
     */
    private static String SP_NAME = "Banyou";

    /**
     * Kept in a static field, so passing an Activity here keeps it referenced until the field is
     * replaced; an application context avoids that.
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
        // SharedPreferences throws ClassCastException when the key was stored under a different
        // type.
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
     * The list is stored as a JSON string under key, so it is read back with getString followed by
     * a Gson parse into the element type.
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
        // commit blocks the calling thread until the data is written, and returns false if the
        // write failed.
        return editpr.commit();
    }

    //异步提交
    public static void SPApply(Editor editpr) {
        // apply updates memory at once and writes to disk in the background, reporting no failure.
        editpr.apply();
    }

    public static void clear() {
        clear(SP_NAME);
    }

    /**
     * Removes every key in the named file, not only those written through this class.
     */
    public static void clear(String name) {
        SharedPreferences sp = getSharedPreferences(name);
        Editor editpr = sp.edit();
        editpr.clear();
        SPApply(editpr);
    }
}
