/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur. The image is first scaled to the
 * requested size, then blurred from one allocation into another, and every RenderScript object is
 * released before the result is returned. The shared instance holds no state, so calls are
 * independent.
 */
package com.p.component_base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * desc   : 图片模糊工具
 */
public class BlurBitmapUtil {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile BlurBitmapUtil blurBitmapUtil;

    public static BlurBitmapUtil getInstance() {
        if (blurBitmapUtil == null) {
            synchronized (BlurBitmapUtil.class) {
                if (blurBitmapUtil == null) {
                    blurBitmapUtil = new BlurBitmapUtil();
                }
            }
        }
        return blurBitmapUtil;
    }

    /**
     * @param image       需要模糊的图片
     * @param blurRadius  模糊的半径  0-25
     * @param scaleWidth  缩放后的宽
     * @param scaleHeight 缩放后的高
     * @return 模糊后的图片
     */
    public Bitmap blurBitmap(Context context, Bitmap image, float blurRadius,int scaleWidth,int scaleHeight) {
        Bitmap outputBitmap = null;
        //对原图进行缩放
        outputBitmap = Bitmap.createScaledBitmap(image,scaleWidth , scaleHeight, false);
        // A second bitmap of the same size receives the output, since the blur reads one
        // allocation and writes another.
        Bitmap intputBitmap = Bitmap.createBitmap(outputBitmap);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur mScriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation input = Allocation.createFromBitmap(rs, outputBitmap);
        Allocation output = Allocation.createFromBitmap(rs, intputBitmap);

        try {
            // The intrinsic takes a radius above 0 and up to 25; larger means a wider blur.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mScriptIntrinsicBlur.setRadius(blurRadius);
            }
            mScriptIntrinsicBlur.setInput(input);
            mScriptIntrinsicBlur.forEach(output);
            output.copyTo(intputBitmap);
        } finally {
            // The finally block frees the native allocations, script and context even if the blur
            // throws, so repeated calls do not pile up native memory.
            input.destroy();
            output.destroy();
            mScriptIntrinsicBlur.destroy();
            rs.destroy();
        }
        return intputBitmap;
    }
}
