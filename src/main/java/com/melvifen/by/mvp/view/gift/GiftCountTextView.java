/*
 * Draws the text twice with the same paint. The first pass uses stroke style in the outline color,
 * and the second uses fill style in the view's own colors, so an outline shows around each glyph.
 */
package com.melvifen.by.mvp.view.gift;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 送礼连击数“x3”：文字带一圈描边，在各种背景上都看得清。
 */
public class GiftCountTextView extends AppCompatTextView {

    private int mStrokeColor = Color.parseColor("#FF7B4EFF");
    private float mStrokeWidth;
    private boolean mDrawingStroke;

    public GiftCountTextView(Context context) {
        this(context, null);
    }

    public GiftCountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The outline is 2dp wide: 6px at density 3, half of it falling outside the glyph edges.
        mStrokeWidth = context.getResources().getDisplayMetrics().density * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 先用描边色画一遍粗体，再按原色画一遍
        ColorStateList textColors = getTextColors();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mStrokeWidth);
        mDrawingStroke = true;
        // setTextColor normally asks for a redraw; mDrawingStroke, set true above, blocks that
        // request.
        setTextColor(mStrokeColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        setTextColor(textColors);
        // The flag is cleared only after the original colors are restored, so neither color change
        // during drawing schedules another frame.
        mDrawingStroke = false;
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // 绘制过程中切换颜色会触发 invalidate，避免反复重绘
        if (!mDrawingStroke) {
            super.invalidate();
        }
    }
}
