/*
 * Sizes and empties the app's internal and external cache directories by walking them recursively,
 * and formats byte counts in 1024-based units.
 */
package com.p.component_base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存：内部 cache 目录加外部 cache 目录。清理只删目录里的内容，不删目录本身。
 */
public class CacheUtils {

    /**
     * 内部和外部 cache 目录的总字节数
     */
    public static long getApplicationDataSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir() can return null, and getFolderSize treats null as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return size;
    }

    /**
     * 把字节数换成带单位的文字，如 "0 B"、"12.5 KB"、"3.2 MB"
     */
    public static String getApplicationDataSizeStr(Context context, long size) {
        return getFormatSize(size);
    }

    /**
     * 清掉内部和外部 cache 目录，filepath 非空时把这个目录的内容也清掉
     */
    public static void cleanApplicationData(Context context, String... filepath) {
        deleteFolderContent(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFolderContent(context.getExternalCacheDir());
        }
        // filepath is null only when null is passed explicitly. Null or empty entries inside it
        // are skipped.
        if (filepath != null) {
            for (String path : filepath) {
                if (path != null && !path.isEmpty()) {
                    deleteFolderContent(new File(path));
                }
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles() returns null for an unreadable directory, which then counts as 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteFolderContent(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Children are emptied first because File.delete() fails on a non-empty directory. Failed
        // deletes are ignored.
        for (File f : files) {
            if (f.isDirectory()) {
                deleteFolderContent(f);
            }
            f.delete();
        }
    }

    public static String getFormatSize(double size) {
        if (size <= 0) {
            return "0 B";
        }
        // Example: 1536 divides once to 1.5 and prints 1.5 KB. 1048576 divides twice to 1 and
        // prints 1 MB.
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Stops at TB, so larger sizes show as thousands of TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            // Under 1024 bytes the count is a whole number, shown without decimals.
            return (long) size + " B";
        }
        return new DecimalFormat("#.##").format(size) + " " + units[unit];
    }
}
