/*
 * Barrage widget built on a FIFO queue and a self-rescheduling main-thread Runnable. Each tick
 * polls one item, asks the ViewHolder for its View, places it on a line and schedules the next
 * tick after a random interval, even when the queue is empty, so items appended later with addData
 * still show. Each item is added invisible, then after a post is animated by translationX from the
 * widget's right edge to just past its left edge and removed. mAnimators tracks animations in
 * flight so onDestroy can cancel them.
 */
package com.melvifen.by.mvvm.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 弹幕控件。setData 给出待播放的数据和生成条目 View 的 ViewHolder，addData 往队列尾追加；
 * start 之后每隔 [minIntervalTime, maxIntervalTime] 毫秒取出一条，放到 displayLines 行中的一行，
 * 用 animationTime 毫秒从右边滑到左边外，滑完移除。onPause 停止出新弹幕，onResume 继续，onDestroy 清空。
 */
public class BarrageView extends RelativeLayout {

    /**
     * Builds the View for one data object; returning null skips that item. position grows by one
     * per item and is not reset by setData or onDestroy.
     */
    public interface ViewHolder {
        View getItemView(Context ctx, Object data, int position);
    }

    /**
     * Bound to the main looper, so ticks and view changes all run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();
    private final LinkedList<Object> mQueue = new LinkedList<>();
    private final List<ObjectAnimator> mAnimators = new ArrayList<>();
    private ViewHolder mViewHolder;
    /**
     * Defaults: one line, an item every 1500 ms, and each item crossing in 6000 ms.
     */
    private int mDisplayLines = 1;
    private long mMinIntervalTime = 1500;
    private long mMaxIntervalTime = 1500;
    private long mAnimationTime = 6000;
    private int mPosition;
    /**
     * -1 means no line has been used yet.
     */
    private int mLastLine = -1;
    /**
     * mStarted gates the loop from start until onDestroy; mPaused halts it between onPause and
     * onResume.
     */
    private boolean mStarted;
    private boolean mPaused;

    private final Runnable mShowNext = new Runnable() {
        @Override
        public void run() {
            // Checked here as well as by removing callbacks, so a tick that is already running
            // does nothing after a pause or destroy.
            if (!mStarted || mPaused) {
                return;
            }
            Object data = mQueue.poll();
            if (data != null) {
                showItem(data);
            }
            // Rescheduled even when the queue is empty, so the loop keeps polling for data added
            // later.
            mHandler.postDelayed(this, nextInterval());
        }
    };

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces only the queue; items already on screen keep moving.
     */
    public void setData(List<?> list, ViewHolder viewHolder) {
        mViewHolder = viewHolder;
        mQueue.clear();
        if (list != null) {
            mQueue.addAll(list);
        }
    }

    public void addData(Object data) {
        if (data != null) {
            mQueue.add(data);
        }
    }

    public void setDisplayLines(int displayLines) {
        mDisplayLines = Math.max(1, displayLines);
    }

    public void setMinIntervalTime(long minIntervalTime) {
        mMinIntervalTime = minIntervalTime;
    }

    public void setMaxIntervalTime(long maxIntervalTime) {
        mMaxIntervalTime = maxIntervalTime;
    }

    public void setAnimationTime(long animationTime) {
        mAnimationTime = animationTime;
    }

    public void start() {
        mStarted = true;
        mPaused = false;
        // Removing first stops a second start call from running two loops side by side.
        mHandler.removeCallbacks(mShowNext);
        mHandler.post(mShowNext);
    }

    public void onResume() {
        // Restarts only a view that was started and then paused; onResume before start does
        // nothing.
        if (mStarted && mPaused) {
            mPaused = false;
            mHandler.removeCallbacks(mShowNext);
            mHandler.post(mShowNext);
        }
    }

    public void onPause() {
        mPaused = true;
        mHandler.removeCallbacks(mShowNext);
    }

    public void onDestroy() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
        // Iterates over a copy, because cancel ends each animation and its end listener removes it
        // from mAnimators during the loop.
        for (ObjectAnimator animator : new ArrayList<>(mAnimators)) {
            animator.cancel();
        }
        mAnimators.clear();
        mQueue.clear();
        removeAllViews();
    }

    private long nextInterval() {
        // Out-of-order settings are swapped. With 3000 and 1000 the delay is 1000 plus up to 2000
        // ms, and the upper bound itself is never reached because nextDouble is below 1.
        long min = Math.min(mMinIntervalTime, mMaxIntervalTime);
        long max = Math.max(mMinIntervalTime, mMaxIntervalTime);
        if (max == min) {
            return min;
        }
        return min + (long) (mRandom.nextDouble() * (max - min));
    }

    private int nextLine() {
        // With a single line, mLastLine is left untouched.
        if (mDisplayLines == 1) {
            return 0;
        }
        int line = mRandom.nextInt(mDisplayLines);
        // 尽量不和上一条放在同一行
        if (line == mLastLine) {
            // Shifting to the next line, wrapping after the last one, guarantees a different line
            // from the previous item whenever there are two or more lines.
            line = (line + 1) % mDisplayLines;
        }
        mLastLine = line;
        return line;
    }

    private void showItem(Object data) {
        if (mViewHolder == null) {
            return;
        }
        // mPosition advances even when the returned view is null.
        final View item = mViewHolder.getItemView(getContext(), data, mPosition++);
        if (item == null) {
            return;
        }
        ViewGroup.LayoutParams lp = item.getLayoutParams();
        // New RelativeLayout params keep only the width and height of any params the view had;
        // margins and rules are dropped.
        LayoutParams params = lp == null
                ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(lp.width, lp.height);
        // Lines split the current height evenly: height 300 with 3 lines gives tops 0, 100 and
        // 200. Before layout, getHeight is 0, so every item gets a top margin of 0.
        int lineHeight = getHeight() / mDisplayLines;
        params.topMargin = nextLine() * lineHeight;
        item.setLayoutParams(params);
        // Kept invisible until the posted block sets its start position, so it does not appear at
        // the left before moving.
        item.setVisibility(INVISIBLE);
        addView(item);
        // Posting waits until the item is laid out, so getWidth returns its real width. to =
        // -width then leaves the item fully past the left edge at the end.
        item.post(new Runnable() {
            @Override
            public void run() {
                float from = getWidth();
                float to = -item.getWidth();
                item.setTranslationX(from);
                item.setVisibility(VISIBLE);
                final ObjectAnimator animator = ObjectAnimator.ofFloat(item, "translationX", from, to);
                animator.setDuration(mAnimationTime);
                animator.setInterpolator(new LinearInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Runs on both normal end and cancel, removing the tracking entry and
                        // detaching the view so finished items never pile up.
                        mAnimators.remove(animator);
                        removeView(item);
                    }
                });
                mAnimators.add(animator);
                animator.start();
            }
        });
    }
}
