package com.melvifen.by.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose height follows the page on show, so it can sit inside a NestedScrollView. Each
 * page registers its root with setViewPosition; updateHeight(position) switches to that page's
 * height. Until a page is registered, the tallest child is used.
 */
public class AutoHeightViewPager extends ViewPager {
    private final Map<Integer, View> mPageViews = new HashMap<>();
    private int mCurrentPosition;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 记录每一页的根布局，用于按页计算高度
     */
    public void setViewPosition(View view, int position) {
        mPageViews.put(position, view);
    }

    /**
     * 切换到某一页后按该页内容重新计算高度
     */
    public void updateHeight(int position) {
        mCurrentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int childWidthSpec = widthMeasureSpec;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        View page = mPageViews.get(mCurrentPosition);
        if (page != null) {
            page.measure(childWidthSpec, unspecified);
            height = page.getMeasuredHeight();
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, unspecified);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
