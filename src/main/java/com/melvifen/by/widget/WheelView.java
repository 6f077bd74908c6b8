/*
 * Implements a vertical picker on top of ScrollView. setItems pads the list with offset empty rows
 * at each end and builds one text view per row; the first row fixes the row height and sets the
 * wheel's height to 2*offset+1 rows. Scrolling recolors rows through refreshItemView. Lifting a
 * finger starts a polling task that waits for scrolling to stop, snaps to the nearest row and
 * reports it. mSelectedIndex counts positions in the padded list, and the public getters subtract
 * mOffset. setOffset has to run before setItems, because padding and height use the offset current
 * at that moment.
 */
package com.melvifen.by.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滚动，停下后自动对齐到一项；中间那项为选中项（深色），上下各显示 offset 项（浅色）。
 * setItems 设数据，setSeletion 设初始选中，getSeletedIndex 取选中项下标。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#BBBBBB");

    private final LinearLayout mViews;
    private final List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    private int mDisplayItemCount;
    /**
     * Index into the padded mItems; 1 matches the default offset of 1, which is item 0 of the
     * caller's list.
     */
    private int mSelectedIndex = 1;
    /**
     * Pixel height of one row. It stays zero until the first row is created, and the snapping,
     * recoloring and drawing code return early while it is zero.
     */
    private int mItemHeight;
    private OnWheelViewListener mOnWheelViewListener;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reposts itself every 50 ms until two reads of scrollY match, then snaps. mLastY goes back to
     * -1 so the next run starts a fresh poll.
     */
    private final Runnable mScrollerTask = new Runnable() {
        private int mLastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (mLastY != y) {
                mLastY = y;
                postDelayed(this, 50);
                return;
            }
            mLastY = -1;
            if (mItemHeight == 0) {
                return;
            }
            // Example: row height 100, offset 1, items a, b, c padded to five rows. At y 260,
            // divided is 2 and remainder 60 is above 50, so it scrolls to 300 and selects 4, which
            // onSelectedChanged clamps to 3, item c.
            int remainder = y % mItemHeight;
            int divided = y / mItemHeight;
            if (remainder == 0) {
                onSelectedChanged(divided + mOffset);
            } else if (remainder > mItemHeight / 2) {
                smoothScrollTo(0, y - remainder + mItemHeight);
                onSelectedChanged(divided + mOffset + 1);
            } else {
                smoothScrollTo(0, y - remainder);
                onSelectedChanged(divided + mOffset);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        mViews = new LinearLayout(context);
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews);
        mLinePaint.setColor(Color.parseColor("#EEEEEE"));
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public int getOffset() {
        return mOffset;
    }

    /**
     * Shifts mSelectedIndex by the change so getSeletedIndex keeps naming the same list item; a
     * negative offset becomes 0.
     */
    public void setOffset(int offset) {
        int oldOffset = mOffset;
        mOffset = Math.max(0, offset);
        mSelectedIndex += mOffset - oldOffset;
    }

    public void setItems(List<String> list) {
        mItems.clear();
        if (list != null) {
            mItems.addAll(list);
        }
        // 头尾补空项，第一项和最后一项也能滚到中间
        for (int i = 0; i < mOffset; i++) {
            mItems.add(0, "");
            mItems.add("");
        }
        // One middle row plus offset rows above and below it are visible. createView reads this
        // for the wheel height, so it is set before the views are built.
        mDisplayItemCount = mOffset * 2 + 1;
        mViews.removeAllViews();
        for (String item : mItems) {
            mViews.addView(createView(item));
        }
        refreshItemView(0);
    }

    /**
     * The selected row is stored at once. The scroll runs in a posted task, after layout, and
     * scrolling by position rows brings that item into the middle row.
     */
    public void setSeletion(final int position) {
        mSelectedIndex = position + mOffset;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * mItemHeight);
                refreshItemView(getScrollY());
            }
        });
    }

    /**
     * @return 选中项在 setItems 传入列表里的下标
     */
    public int getSeletedIndex() {
        return mSelectedIndex - mOffset;
    }

    public String getSeletedItem() {
        // Reads the padded list, so an index on a padding row yields an empty string.
        return mSelectedIndex >= 0 && mSelectedIndex < mItems.size() ? mItems.get(mSelectedIndex) : "";
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mOnWheelViewListener = listener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        // Only the first row is measured, with unspecified size, and every row is taken to share
        // its height. The wheel's own height becomes the visible row count times that height.
        if (mItemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = tv.getMeasuredHeight();
            setLayoutParams(getLayoutParams() == null
                    ? new LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight * mDisplayItemCount)
                    : resize(getLayoutParams()));
        }
        return tv;
    }

    private android.view.ViewGroup.LayoutParams resize(android.view.ViewGroup.LayoutParams lp) {
        lp.height = mItemHeight * mDisplayItemCount;
        return lp;
    }

    /**
     * Clamps to the first and last real items so a padding row is never selected; the listener
     * receives the unpadded index.
     */
    private void onSelectedChanged(int index) {
        mSelectedIndex = Math.max(mOffset, Math.min(index, mItems.size() - mOffset - 1));
        if (mOnWheelViewListener != null && mSelectedIndex >= 0 && mSelectedIndex < mItems.size()) {
            mOnWheelViewListener.onSelected(getSeletedIndex(), mItems.get(mSelectedIndex));
        }
    }

    private void refreshItemView(int y) {
        if (mItemHeight == 0) {
            return;
        }
        // The topmost visible row plus offset is the middle row. A remainder past half a row means
        // the next row is nearer the middle.
        int position = y / mItemHeight + mOffset;
        int remainder = y % mItemHeight;
        if (remainder > mItemHeight / 2) {
            position++;
        }
        for (int i = 0; i < mViews.getChildCount(); i++) {
            TextView item = (TextView) mViews.getChildAt(i);
            item.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        // Each finger lift restarts the settle polling; pending runs are removed first so only one
        // poll is active.
        if (ev.getAction() == android.view.MotionEvent.ACTION_UP) {
            removeCallbacks(mScrollerTask);
            post(mScrollerTask);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // Passes a third of the velocity, so flings travel a shorter distance before snapping.
        super.fling(velocityY / 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItemHeight == 0) {
            return;
        }
        // 选中区域上下两条线（随滚动位置画在可见区域中间）
        float top = getScrollY() + mItemHeight * mOffset;
        float bottom = top + mItemHeight;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
    }
}
