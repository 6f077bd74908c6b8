// Stand-in for kongqw's AndroidRadarScanView 1.x (com.kongqw.radarscanviewlibrary): concentric circles,
// a cross and a sweep that turns once every two seconds after startScan(), until stopScan().
package com.kongqw.radarscanviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class RadarScanView extends View {

    private static final long TURN_MS = 2000;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mScanning;
    private long mStartTime;

    public RadarScanView(Context context) {
        this(context, null);
    }

    public RadarScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2);
        mCirclePaint.setColor(0x66FFFFFF);
    }

    public void startScan() {
        if (!mScanning) {
            mScanning = true;
            mStartTime = System.currentTimeMillis();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - mCirclePaint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        for (int i = 1; i <= 4; i++) {
            canvas.drawCircle(cx, cy, r * i / 4f, mCirclePaint);
        }
        canvas.drawLine(cx - r, cy, cx + r, cy, mCirclePaint);
        canvas.drawLine(cx, cy - r, cx, cy + r, mCirclePaint);
        if (mScanning) {
            float degrees = (System.currentTimeMillis() - mStartTime) % TURN_MS * 360f / TURN_MS;
            mSweepPaint.setShader(new SweepGradient(cx, cy, new int[]{Color.TRANSPARENT, 0xAAFFFFFF}, new float[]{0f, 1f}));
            canvas.save();
            canvas.rotate(degrees, cx, cy);
            canvas.drawCircle(cx, cy, r, mSweepPaint);
            canvas.restore();
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mScanning = false;
        super.onDetachedFromWindow();
    }
}
