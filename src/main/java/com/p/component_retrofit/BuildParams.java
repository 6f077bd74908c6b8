/*
 * Keeps one lazily created, shared map of request parameters and turns objects or strings into
 * JSON request bodies for Retrofit calls. Callers add entries with updateParams and read the same
 * map back through getBaseMap or getPageSIzeMap. getBodyByJson serializes through getJson, which
 * logs the JSON before returning it.
 */
package com.p.component_retrofit;

import com.google.gson.Gson;
import com.p.component_base.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
 * 处理网络请求参数
 * */
public class BuildParams {
    private Map<String, Object> baseMap;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile BuildParams PARAMS;
    public static int PAGE_SIZE = 10;

    public static BuildParams getInstance() {
        if (PARAMS == null) {
            synchronized (BuildParams.class) {
                if (PARAMS == null) {
                    PARAMS = new BuildParams();
                }
            }
        }
        return PARAMS;
    }

    private BuildParams() {
        if (baseMap == null) {
            baseMap = new HashMap<String, Object>();
        }
    }

    public Map<String, Object> getBaseMap() {
        return baseMap;
    }


    /**
     * Returns the same map as getBaseMap, so entries put through either method show up in both.
     */
    public Map<String, Object> getPageSIzeMap() {
        return baseMap;
    }


    /**
     * Keys are unique, so a repeated key replaces the earlier value.
     */
    public void updateParams(String key, String value) {
        baseMap.put(key, value);
    }


    /**
     * bean转json
     */
    public String getJson(Object obj) {
        if (obj == null) {
            return null;
        }
        // Serializes twice with separate Gson instances, once for the log and once for the return
        // value.
        LogUtils.e("GSON", new Gson().toJson(obj));
        return new Gson().toJson(obj);
    }

    /**
     * bean转body
     */
    public RequestBody getBodyByJson(Object obj) {
        if (obj == null) {
            return null;
        }
        // A null object returns null before reaching here, so getJson always has a non-null object
        // to serialize.
        RequestBody JSON = RequestBody.create(MediaType.parse("application/json"), getJson(obj));
        return JSON;
    }

    /**
     * 字符串转body
     */
    public RequestBody getBodyByStr(String obj) {
        if (obj == null) {
            return null;
        }
        RequestBody JSON = RequestBody.create(MediaType.parse("application/json"), obj);
        return JSON;
    }
}
