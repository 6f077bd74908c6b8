// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): marks a child view of
// SmartRefreshLayout as its pull-up footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    int onFinish(RefreshLayout refreshLayout, boolean success);

    /** Returns true when the footer shows the "no more data" state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
