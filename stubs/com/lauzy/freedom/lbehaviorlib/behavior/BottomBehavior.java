// Stand-in for LBehavior (com.lauzy.freedom.lbehaviorlib.behavior): a CoordinatorLayout behavior for a
// view at the bottom: it slides the view out below the screen while the content scrolls up and back in
// while it scrolls down; show() brings it back at once.
package com.lauzy.freedom.lbehaviorlib.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class BottomBehavior extends CoordinatorLayout.Behavior<View> {

    private View mChild;
    private boolean mHidden;

    public BottomBehavior() {
    }

    public BottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        mChild = child;
        return false;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        mChild = child;
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (dy > 0) {
            hide();
        } else if (dy < 0) {
            show();
        }
    }

    /** 隐藏: slides the view down out of sight */
    public void hide() {
        if (mChild == null || mHidden) {
            return;
        }
        mHidden = true;
        int offset = mChild.getHeight();
        ViewGroup.LayoutParams lp = mChild.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            offset += ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
        }
        mChild.animate().cancel();
        mChild.animate().translationY(offset).setInterpolator(new DecelerateInterpolator()).setDuration(300).start();
    }

    /** 显示: slides the view back in */
    public void show() {
        if (mChild == null) {
            return;
        }
        mHidden = false;
        mChild.animate().cancel();
        mChild.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).setDuration(300).start();
    }
}
