/*
 * A ViewPager whose paging can be locked. The scrollTo override pins the content to offset 0,0
 * while paging is blocked. The onTouchEvent override shows a toast on a drag release under the
 * same conditions and consumes that release. Paging is blocked when both direction flags are false
 * or when isNotData is set, and callers change these through the setters. Every other touch event
 * goes to ViewPager through tryCatchError.
 */
package com.melvifen.by.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ControlViewpger extends ViewPager {
    private final static int LEFT_TO_RIGHT = 1;
    private final static int RIGHT_TO_LEFT = 2;
    private float lastX;
    private boolean isMove;
    /**
     * This flag is only checked together with isCanGoRight: paging is blocked only when both are
     * false, and one false flag alone blocks nothing here.
     */
    private boolean isCanGoLeft = true;
    private boolean isCanGoRight = true;
    /**
     * When true, this blocks paging on its own, whatever the direction flags say, and selects the
     * first toast message.
     */
    private boolean isNotData = false;
    private boolean isUp = true;

    public ControlViewpger(Context context) {
        super(context);
    }

    public ControlViewpger(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanGoLeft(boolean canGoLeft) {
        isCanGoLeft = canGoLeft;
    }

    public void setCanGoRight(boolean canGoRight) {
        isCanGoRight = canGoRight;
    }

    public boolean isNotData() {
        return isNotData;
    }

    public void setNotData(boolean notData) {
        isNotData = notData;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.e("MotionEvent", "onTouchEvent");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each down, so a tap (down then up with no move) skips the toast checks
                // and goes straight to ViewPager.
                isMove = false;
                return tryCatchError(ev);

            case MotionEvent.ACTION_MOVE:
                isMove = true;
                return tryCatchError(ev);

            case MotionEvent.ACTION_UP:
                if (isMove) {
                    // Returning true consumes the release, so ViewPager never finishes the drag
                    // for it. The scrollTo override has already held the offset at 0,0 during the
                    // move.
                    if (!isCanGoRight && !isCanGoLeft) {
                        if (isNotData) {
                            ToastUtil.toastShortMessage("没有更多房间信息");
                        } else {
                            ToastUtil.toastShortMessage("请下麦再切换房间");
                        }
                        return true;
                    }
                    if (isNotData) {
                        ToastUtil.toastShortMessage("没有更多房间信息");
                        return true;
                    }
                    return tryCatchError(ev);
                }
                return tryCatchError(ev);

            default:
                return tryCatchError(ev);

        }
    }

    /**
     * Forwards the event to ViewPager, and turns an IllegalArgumentException thrown there into a
     * false return (event not handled).
     */
    private boolean tryCatchError(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        // 判断是否允许滑动
        if (!isCanGoRight && !isCanGoLeft) {
            // x and y are ignored, so any scroll request, from a drag or a page change, leaves the
            // content at the origin while blocked.
            super.scrollTo(0, 0);
        } else {
            if (isNotData) {
                super.scrollTo(0, 0);
            } else {
                super.scrollTo(x, y);
            }
        }
    }
}
