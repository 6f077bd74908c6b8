/*
 * An AppBarLayout behavior that stops a running fling when the user touches down. On each
 * ACTION_DOWN it reads a field named mScroller by reflection, two classes above this one's runtime
 * class. If that value is an OverScroller, it aborts its animation, then defers to the standard
 * interception. Any reflection failure yields null, and the abort is then skipped.
 */
package com.melvifen.by.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FixAppBarLayout extends AppBarLayout.Behavior {

    private static final String TAG = "AppBarLayoutBehavior";

    public FixAppBarLayout() {
        super();
    }

    public FixAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 按下时停止惯性滑动
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object scroller = getSuperSuperField(this, "mScroller");
            if (scroller != null && scroller instanceof OverScroller) {
               ((OverScroller) scroller).abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    //获取类的多级父类属性
    private Object getSuperSuperField(Object o, String fieldName) {
        Object result = null;
        try {
            // The lookup starts from the runtime class, so a subclass of this behavior would move
            // the search one level lower in the hierarchy.
            Class<?> clazz = o.getClass().getSuperclass().getSuperclass();
            Field field = clazz.getDeclaredField(fieldName);
            // setAccessible is needed because the field is read from outside its declaring class.
            field.setAccessible(true);
            result = field.get(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
