/*
 * Prepares images for sharing thumbnails and avatars, and both methods return null for a null
 * input. compressImage shrinks a bitmap so its longest side is at most 150px. It then re-encodes
 * the bitmap as JPEG at falling quality until the bytes fit the thumbnail limit, and decodes the
 * result back into a bitmap. circleBitmap crops the centred square and paints it through a shader
 * as a circle on a transparent canvas.
 */
package com.melvifen.by.mvvm.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.ByteArrayOutputStream;

/**
 * 分享缩略图与头像处理。
 */
public class BitmapUtils {

    /**
     * 微信缩略图上限 32KB
     */
    private static final int MAX_THUMB_BYTES = 32 * 1024;

    /**
     * 先等比缩到最长边 150px 以内，再逐步降低 JPEG 质量，直到不超过 32KB
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        Bitmap scaled = image;
        // Example: a 600x300 image gives max 600 and ratio 0.25, so the thumbnail is 150x75.
        // Math.max(1, …) stops a very thin side from truncating to zero pixels.
        int max = Math.max(image.getWidth(), image.getHeight());
        if (max > 150) {
            float ratio = 150f / max;
            scaled = Bitmap.createScaledBitmap(image, Math.max(1, (int) (image.getWidth() * ratio)),
                    Math.max(1, (int) (image.getHeight() * ratio)), true);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps through 100, 90, … 10. The loop stops at 10 even if the output is still
        // over 32KB, so the size limit is not guaranteed.
        while (baos.size() > MAX_THUMB_BYTES && quality > 10) {
            // reset discards the previous attempt, so size() measures only the new encoding.
            baos.reset();
            quality -= 10;
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Falls back to the scaled bitmap when the JPEG bytes cannot be decoded.
        return result == null ? scaled : result;
    }

    /**
     * 取中间的正方形裁成圆形（透明背景）
     */
    public static Bitmap circleBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        // For a 400x300 source the square side is 300, with x = 50 and y = 0, so equal margins are
        // cut from the longer side.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader bitmap has exactly the canvas size, so the circle samples it pixel for pixel.
        // The corners outside the radius stay transparent on the ARGB_8888 canvas.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }
}
