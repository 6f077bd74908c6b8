/*
 * Supplies the bitmaps that SuperLikeLayout scatters. getHDProvider converts 28dp to pixels with
 * the display density and hands that size to HeartProvider. HeartProvider draws one anti-aliased
 * heart for a palette color the first time that color is picked, then returns the cached bitmap on
 * later picks, so it creates at most COLORS.length bitmaps.
 */
package com.melvifen.by.mvvm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.melvifen.by.mvvm.widget.SuperLikeLayout;

import java.util.Random;

/**
 * SuperLikeLayout 的图片来源。HD 版按屏幕密度画 28dp 的彩色爱心，几种颜色随机给出。
 */
public class BitmapProviderFactory {

    private static final int[] COLORS = {0xFFFF4E6B, 0xFF7B4EFF, 0xFFFFB22B, 0xFF4ECBFF, 0xFFFF7BC8};

    public static SuperLikeLayout.BitmapProvider getHDProvider(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates the pixel size: a density of 2.75 gives 77px, and 1.5 gives 42px.
        return new HeartProvider((int) (28 * density));
    }

    private static class HeartProvider implements SuperLikeLayout.BitmapProvider {
        private final Bitmap[] mBitmaps = new Bitmap[COLORS.length];
        private final Random mRandom = new Random();
        private final int mSize;

        HeartProvider(int size) {
            // Floors the side at 8px so a very low density still yields a drawable bitmap.
            mSize = Math.max(size, 8);
        }

        @Override
        public Bitmap getRandomBitmap() {
            // One index selects both the color and its cache slot, so the same color always
            // returns the same bitmap instance.
            int i = mRandom.nextInt(COLORS.length);
            if (mBitmaps[i] == null) {
                mBitmaps[i] = drawHeart(COLORS[i]);
            }
            return mBitmaps[i];
        }

        private Bitmap drawHeart(int color) {
            Bitmap bitmap = Bitmap.createBitmap(mSize, mSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            float w = mSize;
            Path path = new Path();
            // The path starts at the bottom tip (horizontal centre, 90% down) and curves up the
            // left lobe to the notch at 25% height. The second curve mirrors it down the right
            // lobe back to the tip. Control points sit slightly outside the square to round the
            // lobes, and the bitmap edges clip anything drawn beyond them.
            path.moveTo(w / 2, w * 0.9f);
            path.cubicTo(-w * 0.1f, w * 0.45f, w * 0.2f, -w * 0.05f, w / 2, w * 0.25f);
            path.cubicTo(w * 0.8f, -w * 0.05f, w * 1.1f, w * 0.45f, w / 2, w * 0.9f);
            path.close();
            canvas.drawPath(path, paint);
            return bitmap;
        }
    }
}
