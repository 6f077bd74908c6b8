// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): marks a child view of
// SmartRefreshLayout as its pull-down header.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** Called as the header is pulled (percent 0..1 of the trigger distance) and when refreshing starts or ends. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    int onFinish(RefreshLayout refreshLayout, boolean success);
}
