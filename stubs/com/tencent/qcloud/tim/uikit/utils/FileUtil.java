// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): the kit's
// folders (under GeneralConfig.getAppCacheDir()), file sizes, saving bitmaps and reading picked
// files.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    private static final String TAG = "FileUtil";

    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    public static String getAppDir() {
        String dir = TUIKit.getConfigs().getGeneralConfig().getAppCacheDir();
        return dir == null ? "" : dir;
    }

    public static String getRecordDir() {
        return getAppDir() + "/record/";
    }

    public static String getImageDir() {
        return getAppDir() + "/image/";
    }

    public static String getMediaDir() {
        return getAppDir() + "/media/";
    }

    /** Creates the kit's folders for records, pictures and media. */
    public static void initPath() {
        for (String dir : new String[]{getRecordDir(), getImageDir(), getMediaDir()}) {
            File f = new File(dir);
            if (!f.exists() && !f.mkdirs()) {
                Log.w(TAG, "cannot create " + dir);
            }
        }
    }

    /** Size of a file or a folder (with everything in it), in the unit sizeType (SIZETYPE_*). */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = 0;
        if (!TextUtils.isEmpty(filePath)) {
            size = sizeOf(new File(filePath));
        }
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / 1048576.0;
            case SIZETYPE_GB:
                return size / 1073741824.0;
            default:
                return size;
        }
    }

    private static long sizeOf(File f) {
        if (!f.exists()) return 0;
        if (f.isFile()) return f.length();
        long size = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) size += sizeOf(c);
        }
        return size;
    }

    /** Saves b as a JPEG in dir (the kit's picture folder when empty); returns its path, or "" on failure. */
    public static String saveBitmap(String dir, Bitmap b) {
        if (b == null) return "";
        File folder = new File(TextUtils.isEmpty(dir) ? getImageDir() : dir);
        if (!folder.exists()) folder.mkdirs();
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "saveBitmap", e);
            return "";
        }
    }

    /** A local path for uri: the file itself, or a copy in the kit's picture folder. */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Context context = TUIKit.getAppContext();
        if (context == null) return null;
        File folder = new File(getImageDir());
        if (!folder.exists()) folder.mkdirs();
        File file = new File(folder, "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "getPathFromUri", e);
            return null;
        }
    }
}
