package com.p.component_base.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomScrollenbleViewPager extends ViewPager {

    /**
     * Defaults to false.
     */
    private boolean scrollable=false;

    public CustomScrollenbleViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomScrollenbleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable){
        this.scrollable=scrollable;
    }

    /**
     * Returning true tells ViewPager that a child takes the horizontal drag, so the pager does not
     * intercept it. While not scrollable the pager intercepts no drag.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return !scrollable || super.canScroll(v, checkV, dx, x, y);
    }

    /**
     * canScroll only governs intercepting; a drag that no child takes comes here, so while not
     * scrollable the pager does not take it either.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
