/*
 * Process-wide registry that maps gift URLs to downloaded file paths in a ConcurrentHashMap. add
 * ignores an empty URL or path. get checks that the file still exists on disk and drops a stale
 * entry, so lookups return null until that URL is added again.
 */
package com.melvifen.by.mvvm.utils;

import android.text.TextUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 已下载到本地的礼物动画：礼物地址 → 本地文件路径。GiftDownLoadService 每下完一个就 add 一条，
 * 播放时先查本地，文件还在就不用再下载。
 */
public class GiftsUtils {

    /**
     * Static and in memory only, so entries last as long as the process.
     */
    private static final Map<String, String> sGifts = new ConcurrentHashMap<>();

    public static void add(String url, String path) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
            sGifts.put(url, path);
        }
    }

    /**
     * @return 本地路径，没下载过或文件已被删时返回 null
     */
    public static String get(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = sGifts.get(url);
        if (path != null && !new File(path).exists()) {
            sGifts.remove(url);
            return null;
        }
        return path;
    }

    public static boolean contains(String url) {
        // Goes through get, so a missing file is also pruned here.
        return get(url) != null;
    }
}
