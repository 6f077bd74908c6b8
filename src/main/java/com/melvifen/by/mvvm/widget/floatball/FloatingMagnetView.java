/*
 * A draggable container that follows the finger and, on release, animates to the nearer side edge.
 * onInterceptTouchEvent records the down point and lets children take taps, taking over the
 * gesture once it moves past the touch slop. onTouchEvent moves the view by the raw-coordinate
 * delta from its original position, clamps it vertically inside the parent and reports onMove,
 * onCancel after a drag, or onClick for a tap without drag. onRemove detaches the view from its
 * parent and then tells the listener.
 */
package com.melvifen.by.mvvm.widget.floatball;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮球：手指拖动时跟随，松手后吸附到最近的左/右边缘。轻点算点击。
 * 拖动过程和松手都会告诉 MagnetViewListener，由页面决定是否拖进底部删除区。
 */
public class FloatingMagnetView extends FrameLayout {

    /**
     * Gap in dp kept from the side edge after snapping.
     */
    private static final int MARGIN_EDGE = 13;
    /**
     * Length of the snap animation in milliseconds.
     */
    private static final long MAGNET_DURATION = 300;

    private MagnetViewListener mMagnetViewListener;
    private final int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private float mOriginalX;
    private float mOriginalY;
    private boolean mDragging;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.mMagnetViewListener = magnetViewListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 子 View（删除按钮）自己处理点击；拖动由悬浮球处理
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used because the view itself moves during the drag, which
            // would shift view-relative event coordinates.
            mDownRawX = ev.getRawX();
            mDownRawY = ev.getRawY();
            mOriginalX = getX();
            mOriginalY = getY();
            mDragging = false;
            // Returning false on DOWN lets a child such as the close button receive the tap.
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Once either axis passes the slop, the gesture is intercepted and later events go to
            // onTouchEvent, which then gets MOVE without its own DOWN and relies on the down
            // values stored above.
            return Math.abs(ev.getRawX() - mDownRawX) > mTouchSlop || Math.abs(ev.getRawY() - mDownRawY) > mTouchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mOriginalX = getX();
                mOriginalY = getY();
                mDragging = false;
                // Stopping a running snap animation makes the grab start from where the view
                // currently is.
                animate().cancel();
                // Returning true claims the gesture when the touch lands on the ball rather than
                // on a child.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // Jitter within the slop is not a drag, so such a touch still ends as a click.
                if (!mDragging && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Only y is clamped; x follows the finger freely, e.g. original x 100 with dx
                    // 50 gives 150, and the snap on release brings it back inside.
                    setX(mOriginalX + dx);
                    setY(clampY(mOriginalY + dy));
                    if (mMagnetViewListener != null) {
                        mMagnetViewListener.onMove(this, event);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a drag the listener first learns the drag ended, then the snap animation
                // starts.
                if (mDragging) {
                    if (mMagnetViewListener != null) {
                        mMagnetViewListener.onCancel(this, event);
                    }
                    moveToEdge();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mMagnetViewListener != null) {
                    mMagnetViewListener.onClick(this);
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float clampY(float y) {
        View parent = (View) getParent();
        if (parent == null) {
            return y;
        }
        // Keeps the view fully inside the parent vertically: with parent 1000 and view 64, y stays
        // in 0..936; a view taller than its parent gets 0.
        return Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
    }

    /**
     * 吸附到离得近的一侧
     */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float margin = MARGIN_EDGE * getResources().getDisplayMetrics().density;
        // Picks the side by comparing centres, e.g. parent 1080 and a 64px view at x 500 give a
        // centre of 532, below 540, so it goes left.
        boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
        // At density 3 the margin is 39px, so the right-hand target is 1080 - 64 - 39 = 977.
        float targetX = left ? margin : parent.getWidth() - getWidth() - margin;
        // y is clamped again in case the parent's height changed since the drag.
        animate().x(targetX).y(clampY(getY())).setDuration(MAGNET_DURATION).start();
    }

    /**
     * 从父布局移除并通知 onRemove
     */
    public void onRemove() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // The view leaves its parent before the listener is notified.
            parent.removeView(this);
        }
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onRemove(this);
        }
    }
}
