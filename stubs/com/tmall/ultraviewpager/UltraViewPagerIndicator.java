// Stand-in for UltraViewPager 1.x (com.tmall.ultraviewpager): a row (or column) of dots, one per real
// page, the current page's dot in the focus colour.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The builder setters only store settings. build adds the view to the pager with WRAP_CONTENT size
 * and the chosen gravity and margins, or only updates its layout params if it is already added.
 * Measuring and drawing read the pager's real page count and current real page, so they lay out
 * one dot of radius mRadius per page, mPadding apart.
 */
public class UltraViewPagerIndicator extends View implements IUltraIndicatorBuilder {

    private final UltraViewPager mPager;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UltraViewPager.Orientation mOrientation = UltraViewPager.Orientation.HORIZONTAL;
    private int mFocusColor = Color.WHITE;
    private int mNormalColor = Color.GRAY;
    private int mPadding;
    private int mRadius;
    private int mGravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    private int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;

    UltraViewPagerIndicator(Context context, UltraViewPager pager) {
        super(context);
        mPager = pager;
        mRadius = (int) (3 * context.getResources().getDisplayMetrics().density);
        mPadding = mRadius * 2;
    }

    @Override
    public IUltraIndicatorBuilder setOrientation(UltraViewPager.Orientation orientation) {
        mOrientation = orientation;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setFocusColor(int focusColor) {
        mFocusColor = focusColor;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setIndicatorPadding(int indicatorPadding) {
        mPadding = indicatorPadding;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setRadius(int radius) {
        mRadius = radius;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
        return this;
    }

    @Override
    public void build() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, mGravity);
        lp.setMargins(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom);
        if (getParent() == null) {
            mPager.addView(this, lp);
        } else {
            setLayoutParams(lp);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = mPager.getRealCount();
        int along = count <= 0 ? 0 : count * 2 * mRadius + (count - 1) * mPadding;
        int across = count <= 0 ? 0 : 2 * mRadius;
        boolean horizontal = mOrientation == UltraViewPager.Orientation.HORIZONTAL;
        setMeasuredDimension(resolveSize(horizontal ? along : across, widthMeasureSpec),
                resolveSize(horizontal ? across : along, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mPager.getRealCount();
        int current = mPager.getCurrentRealItem();
        boolean horizontal = mOrientation == UltraViewPager.Orientation.HORIZONTAL;
        for (int i = 0; i < count; i++) {
            float along = mRadius + i * (2 * mRadius + mPadding);
            mPaint.setColor(i == current ? mFocusColor : mNormalColor);
            canvas.drawCircle(horizontal ? along : mRadius, horizontal ? mRadius : along, mRadius, mPaint);
        }
    }
}
