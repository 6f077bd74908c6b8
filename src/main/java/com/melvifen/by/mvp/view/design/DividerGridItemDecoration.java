/*
 * Draws grid dividers in two cooperating steps. getItemOffsets reserves a gap to the right of and
 * below each cell, sized by the drawable's intrinsic width and height. onDraw then paints the
 * drawable into those gaps: horizontal strips below each cell outside the last row, and vertical
 * strips right of each cell outside the last column. Both steps use the same last-row and
 * last-column tests, so reserved space and painted strips line up.
 */
package com.melvifen.by.mvp.view.design;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格列表的分割线：每个格子的右边和下边各画一条，最后一列不画右边、最后一行不画下边。
 * 不传 drawable 时用系统的 listDivider。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // The theme may have no listDivider drawable, which leaves mDivider null; the null checks
        // below then turn off both offsets and drawing.
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public DividerGridItemDecoration(Context context, Drawable drawable) {
        // A null drawable is accepted here too and likewise disables every divider.
        mDivider = drawable;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * Any other layout manager, such as a linear one, is treated as a single column.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        // Last-row detection needs the adapter's total count, not the attached child count,
        // because only part of the rows may be on screen; no adapter counts as zero.
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (isLastRow(pos, spanCount, itemCount)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Outside the last column the strip runs on by one divider width, so it also fills the
            // corner where it meets the vertical strip of this cell.
            final int right = child.getRight() + params.rightMargin
                    + (isLastColumn(pos, spanCount) ? 0 : mDivider.getIntrinsicWidth());
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // A cell in the last column gets no vertical strip, matching the zero right offset it
            // gets in getItemOffsets.
            if (isLastColumn(parent.getChildAdapterPosition(child), spanCount)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The strip starts just past the cell's right margin, inside the space reserved by
            // getItemOffsets.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private boolean isLastColumn(int pos, int spanCount) {
        // The column is taken as pos modulo span, which matches the layout only when every item
        // takes one span; with 3 spans, positions 2, 5 and 8 are last.
        return (pos + 1) % spanCount == 0;
    }

    private boolean isLastRow(int pos, int spanCount, int childCount) {
        // The parameter receives the adapter's total item count. With 7 items and 3 spans, 7 % 3 =
        // 1, so only position 6 is in the last row; with 6 items the remainder is 0, the whole row
        // of 3 counts, and positions 3 to 5 qualify.
        int lastRowCount = childCount % spanCount == 0 ? spanCount : childCount % spanCount;
        return pos >= childCount - lastRowCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int itemPosition = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int right = isLastColumn(itemPosition, spanCount) ? 0 : mDivider.getIntrinsicWidth();
        int bottom = isLastRow(itemPosition, spanCount, childCount) ? 0 : mDivider.getIntrinsicHeight();
        // Offsets go only to the right and bottom, so the first row and column sit flush with the
        // list's edges.
        outRect.set(0, 0, right, bottom);
    }
}
