/*
 * Makes a smaller JPEG copy of an image in two decode passes. The first reads only the size, to
 * pick a power-of-two sample factor; the second decodes at that factor, and the result is written
 * under the app cache directory. Any failure hands back the source file, so a caller always gets a
 * usable file. The delete helper removes a copy by path and refreshes the media index.
 */
package com.melvifen.by.mvp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;

import com.melvifen.by.BanyouApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 聊天发图前的压缩：按 2 的幂缩到长边不超过 1280，JPEG 质量 80 写进缓存目录。
 * 送审完成后用 DeleteImage 删掉这份副本。
 */
public class ImageCompressUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * @return 压缩后的文件；原图读不出时返回原文件
     */
    public static File compressImage(String path) {
        File src = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this fills outWidth and outHeight without allocating
        // pixels; on an unreadable file they come back negative.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        // Doubles until the long side fits: 4000x3000 gives 4000/1 and 4000/2 both over 1280, then
        // 4000/4 = 1000 stops at sample 4, about 1000x750. A negative size never enters the loop.
        while (longSide / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A null bitmap here means the file could not be decoded at the chosen sample size; the
        // untouched original is returned instead.
        if (bitmap == null) {
            return src;
        }
        File dir = BanyouApplication.getInstance().getCacheDir();
        // The name comes from the current time in milliseconds, which gives each copy its own file
        // in the cache directory.
        File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return src;
        } finally {
            // The bitmap is freed whether the write worked or threw, and only after compress has
            // finished using it.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 删除文件并通知媒体库
     */
    public static void DeleteImage(Context context, String path) {
        File file = new File(path);
        // Short-circuit order matters: the media scan runs only when the file existed, was
        // actually deleted, and a context is available.
        if (file.exists() && file.delete() && context != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }
}
