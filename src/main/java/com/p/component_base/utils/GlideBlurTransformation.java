/*
 * A Glide transformation that center-crops an image to the target size and then blurs it through
 * BlurBitmapUtil at half that width and height. It reports a fixed id to the disk cache key and to
 * equals and hashCode, so blurred results are cached apart from plain ones and all instances share
 * one cache entry.
 */
package com.p.component_base.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * 描述 Glide的模糊效果
 */

public class GlideBlurTransformation extends CenterCrop {
    private static final String ID = "com.p.component_base.utils.GlideBlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    private Context mContext;

    public GlideBlurTransformation(Context context) {
        mContext = context;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
                               int outHeight) {

        Bitmap blurredBitmap = super.transform(pool,toTransform, outWidth, outHeight);
        // For example a 400 by 300 target yields a 200 by 150 blurred bitmap; the cast truncates,
        // so a width of 401 also gives 200.
        return BlurBitmapUtil.getInstance().blurBitmap(mContext,blurredBitmap,50,(int)(outWidth*0.5),(int)(outHeight*0.5));

    }

    /**
     * Adds this transformation's id to the disk cache key.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    /**
     * Every instance is equal to every other and shares the id's hash, which lets Glide match
     * cached results across instances.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
