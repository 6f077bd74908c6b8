/*
 * Animation that turns a view about the Y axis from fromDegrees to toDegrees while moving it along
 * Z, pivoting on (centerX, centerY). The Camera is created in initialize, so the animation must be
 * initialised on a view before applyTransformation runs. Each frame builds a fresh matrix from the
 * camera, divides its perspective terms by the screen density, and shifts the pivot to the given
 * centre.
 */
package com.melvifen.by.mvvm.utils;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴的 3D 翻转动画（红包、转盘翻牌用）。centerX/centerY 为旋转中心，depthZ 为 Z 方向位移，
 * reverse 为 true 时位移由 0 到 depthZ，否则由 depthZ 到 0。按屏幕密度修正相机距离，避免高分屏上变形过大。
 */
public class Rotate3dAnimation extends Animation {

    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mDepthZ;
    private final boolean mReverse;
    private final float mScale;
    private Camera mCamera;

    public Rotate3dAnimation(Context context, float fromDegrees, float toDegrees,
                             float centerX, float centerY, float depthZ, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mReverse = reverse;
        mScale = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear in interpolated time: from 0 to 180, t = 0.5 gives 90 degrees.
        float degrees = mFromDegrees + ((mToDegrees - mFromDegrees) * interpolatedTime);
        Camera camera = mCamera;
        Matrix matrix = t.getMatrix();
        // save/restore returns the camera to its untransformed state after each frame, because
        // translate and rotate accumulate.
        camera.save();
        if (mReverse) {
            camera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, mDepthZ * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        float[] values = new float[9];
        matrix.getValues(values);
        // values[6] and values[7] form the perspective row; dividing them by the density (for
        // example 3) weakens the foreshortening accordingly.
        values[6] = values[6] / mScale;
        values[7] = values[7] / mScale;
        matrix.setValues(values);
        // The pre-translate moves the pivot to the origin before the camera transform, and the
        // post-translate moves it back. The turn therefore happens about the given centre instead
        // of the view's top-left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
