/*
 * Adds a horizontal gap of space pixels on each side of every item, and triples the gap on the
 * outer edge of the first and last items. For example, with space = 10, the first item gets left
 * 30 and right 10, middle items get 10 and 10, and the last item gets 10 and 30. A lone item gets
 * 30 on both sides.
 */
package com.melvifen.by.mvp.view.design;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        // The count comes from the RecyclerView state, so the last-item check follows the current
        // adapter size.
        int totalCount = state.getItemCount();
        int childPosition = parent.getChildAdapterPosition(view);
        if (childPosition == 0) {
            //第一个显示在第一列
            outRect.left = space * 3;
        }
        if (childPosition == totalCount - 1) {
            //最后一个显示在最后一列
            outRect.right = space * 3;
        }
    }
}
