/*
 * Decides, on each touch move, whether the parent may steal the gesture. Moves that are mostly
 * horizontal keep the touch in this list, and moves that are mostly vertical release it to the
 * parent. A down event always blocks interception first.
 */
package com.melvifen.by.mvp.view.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class TouchRecyclerView extends RecyclerView {
    /**
     * Coordinates of the previous touch event, updated after every event so that each move is
     * measured against the event just before it.
     */
    private int mLastX;
    private int mLastY;

    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();

        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //阻止父控件拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // For example, dx = 12 and dy = 5 keeps the gesture here, while dx = 3 and dy = 9
                // lets the parent intercept. Equal magnitudes count as horizontal.
                int deltaX = x - mLastX;
                int deltaY = y - mLastY;
                if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                    //阻止父控件拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //允许父控件拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(false);

                }
                break;

        }
        // Also runs on down events, so the first move's delta is measured from the touch-down
        // point.
        mLastX = x;
        mLastY = y;
        return super.dispatchTouchEvent(e);
    }
}
