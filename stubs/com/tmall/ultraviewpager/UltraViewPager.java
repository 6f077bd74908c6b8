// Stand-in for UltraViewPager 1.x (com.tmall.ultraviewpager), over androidx ViewPager (the served AAR is
// built on the old support library while the app hands it an androidx PagerAdapter): shows the app's
// PagerAdapter, optionally as an endless loop, turns the page every autoScroll interval (paused while
// touched or detached), and can carry a dot indicator.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Wraps a ViewPager in a FrameLayout and feeds it through LoopAdapter, which maps every position
 * back to a real page with position % realCount. When the infinite loop is on and there are at
 * least two real pages, LoopAdapter repeats them 400 times and the pager starts at realCount *
 * 200, so it can be swiped either way. A main-thread Handler re-posts mAutoScroll every interval
 * while the view is attached. Each run steps one page unless the view is being touched, and jumps
 * back to 0 without animation after the last position. The indicator is a child view that is
 * redrawn on page selection and on data changes.
 */
public class UltraViewPager extends FrameLayout {

    public enum ScrollMode {HORIZONTAL, VERTICAL}

    public enum Orientation {HORIZONTAL, VERTICAL}

    private static final int LOOP_FACTOR = 400;

    private final ViewPager mViewPager;
    private final LoopAdapter mLoopAdapter = new LoopAdapter();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UltraViewPagerIndicator mIndicator;
    private ScrollMode mScrollMode = ScrollMode.HORIZONTAL;
    private boolean mInfiniteLoop;
    private int mAutoScrollInterval;
    private boolean mTouching;

    private final Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            int count = mLoopAdapter.getCount();
            if (count > 1 && !mTouching) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next >= count ? 0 : next, next < count);
            }
            scheduleAutoScroll();
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.invalidate();
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * The mode is only stored and nothing reads it, so pages always scroll horizontally, unlike
     * the library, whose VERTICAL mode scrolls them vertically.
     */
    public void setScrollMode(ScrollMode scrollMode) {
        mScrollMode = scrollMode;
    }

    public void setAdapter(PagerAdapter adapter) {
        mLoopAdapter.setRealAdapter(adapter);
        mViewPager.setAdapter(mLoopAdapter);
        moveToLoopStart();
        refreshIndicator();
    }

    public PagerAdapter getAdapter() {
        return mLoopAdapter.real;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        if (mInfiniteLoop != infiniteLoop) {
            int real = getCurrentRealItem();
            mInfiniteLoop = infiniteLoop;
            mLoopAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(loopStart() + real, false);
        }
    }

    /** Turns the page every intervalInMillis; a new call restarts the timer. */
    public void setAutoScroll(int intervalInMillis) {
        mAutoScrollInterval = intervalInMillis;
        scheduleAutoScroll();
    }

    public void disableAutoScroll() {
        mAutoScrollInterval = 0;
        mHandler.removeCallbacks(mAutoScroll);
    }

    private void scheduleAutoScroll() {
        mHandler.removeCallbacks(mAutoScroll);
        if (mAutoScrollInterval > 0 && isAttachedToWindow()) {
            mHandler.postDelayed(mAutoScroll, mAutoScrollInterval);
        }
    }

    /** Re-reads the adapter's pages (after its data changed). */
    public void refresh() {
        mLoopAdapter.notifyDataSetChanged();
        if (getCurrentRealItem() == 0) {
            moveToLoopStart();
        }
        refreshIndicator();
    }

    public IUltraIndicatorBuilder initIndicator() {
        if (mIndicator != null) {
            removeView(mIndicator);
        }
        mIndicator = new UltraViewPagerIndicator(getContext(), this);
        return mIndicator;
    }

    public IUltraIndicatorBuilder getIndicator() {
        return mIndicator;
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(loopStart() + item);
    }

    public int getCurrentItem() {
        return getCurrentRealItem();
    }

    int getRealCount() {
        return mLoopAdapter.realCount();
    }

    int getCurrentRealItem() {
        int count = getRealCount();
        return count == 0 ? 0 : mViewPager.getCurrentItem() % count;
    }

    private boolean looping() {
        return mInfiniteLoop && getRealCount() > 1;
    }

    private int loopStart() {
        return looping() ? getRealCount() * (LOOP_FACTOR / 2) : 0;
    }

    private void moveToLoopStart() {
        if (looping()) {
            mViewPager.setCurrentItem(loopStart(), false);
        }
    }

    private void refreshIndicator() {
        if (mIndicator != null) {
            mIndicator.requestLayout();
            mIndicator.invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
            mHandler.removeCallbacks(mAutoScroll);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            scheduleAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoScroll);
        super.onDetachedFromWindow();
    }

    /** Shows the real adapter's pages, repeated LOOP_FACTOR times while looping. */
    private class LoopAdapter extends PagerAdapter {
        PagerAdapter real;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
                refreshIndicator();
            }
        };

        void setRealAdapter(PagerAdapter adapter) {
            if (real != null) {
                real.unregisterDataSetObserver(observer);
            }
            real = adapter;
            if (real != null) {
                real.registerDataSetObserver(observer);
            }
        }

        int realCount() {
            return real == null ? 0 : real.getCount();
        }

        @Override
        public int getCount() {
            int count = realCount();
            return mInfiniteLoop && count > 1 ? count * LOOP_FACTOR : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, position % realCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int count = realCount();
            real.destroyItem(container, count == 0 ? position : position % count, object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real != null && real.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            int count = realCount();
            if (count > 0) {
                real.setPrimaryItem(container, position % count, object);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // pages are rebuilt on every refresh, so new data shows at once
            return POSITION_NONE;
        }
    }
}
