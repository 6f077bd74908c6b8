package com.p.component_base.utils;

import android.content.Context;
import android.util.AttributeSet;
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
     * Returning true tells ViewPager that a child takes the horizontal drag, so the pager stops
     * swiping. Returning false makes the pager take every drag.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return scrollable;
    }
}
