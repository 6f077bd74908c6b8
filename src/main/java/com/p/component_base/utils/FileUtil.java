/*
 * Picks a cache directory, deletes single files or whole directory trees, and sums the sizes of
 * all files under a directory, recursing through subdirectories.
 */
package com.p.component_base.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;

public class FileUtil {

    /**
     * Prefers the external cache and falls back to the internal cache when the external one is
     * unavailable.
     */
    public static File getParentFile(@NonNull Context context) {
        File parentFile = context.getExternalCacheDir();
        if (parentFile == null) {//部分手机下返回会为空
            parentFile = context.getCacheDir();
        }
        return parentFile;
    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            Log.e("File", "存在,准备删除");
            if (file.delete()) {
                Log.e("File", "删除成功");
            } else {
                Log.e("File", "删除失败");
            }
        } else {
            Log.e("File", "不存在");
        }
    }

    /**
     * Depth-first: children go before their directory, since File.delete removes a directory only
     * when it is empty.
     */
    public static void deleteDirectory(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                deleteDirectory(file);
            }
            dir.delete();
        } else {
            dir.delete();
        }

    }

    /**
     * 获取文件夹大小
     */
    public static long getDirectorySize(File f) {
        long size = 0;
        File flist[] = f.listFiles();
        // listFiles returns null for a path that is not a readable directory, which counts as size
        // 0.
        if (flist == null) {
            return 0;
        }
        for (File fi : flist) {
            if (fi.isDirectory()) {
                size = size + getDirectorySize(fi);
            } else {
                size = size + fi.length();
            }
        }
        return size;
    }

}
