/*
 * Limits the sliding pane's swipe-back to drags that start within 30dp of the left edge and move
 * mainly to the right. onInterceptTouchEvent records the down point and whether it lies at the
 * edge. It refuses moves from elsewhere, and moves that are too short or more vertical than
 * horizontal, so the children keep those touches. Every other event goes to the superclass's
 * normal interception.
 */
package com.melvifen.by.mvvm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

/**
 * 右滑返回用的 SlidingPaneLayout：只有从屏幕左边缘开始的横向滑动才交给面板，
 * 其它触摸留给内容（房间里的上下翻页、列表等）。
 */
public class PageEnabledSlidingPaneLayout extends SlidingPaneLayout {

    private final int mEdgeSize;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mFromEdge;

    public PageEnabledSlidingPaneLayout(@NonNull Context context) {
        this(context, null);
    }

    public PageEnabledSlidingPaneLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageEnabledSlidingPaneLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The 30dp edge band converted to pixels.
        mEdgeSize = (int) (context.getResources().getDisplayMetrics().density * 30);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Whether the gesture came from the edge is decided once, at DOWN, and read on
                // every following MOVE.
                mFromEdge = mDownX <= mEdgeSize;
                if (!mFromEdge) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mFromEdge) {
                    return false;
                }
                float dx = ev.getX() - mDownX;
                float dy = Math.abs(ev.getY() - mDownY);
                // 竖向为主的滑动不算右滑返回
                if (dx < mTouchSlop || dy > dx) {
                    return false;
                }
                break;
            default:
                break;
        }
        // Only edge-started DOWNs, moves that pass both checks and other actions reach the pane's
        // own interception logic.
        return super.onInterceptTouchEvent(ev);
    }
}
