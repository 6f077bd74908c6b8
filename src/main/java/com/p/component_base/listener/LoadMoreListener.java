/*
 * Callback interface with one method that receives the page number to load.
 */
package com.p.component_base.listener;

public interface LoadMoreListener {
    void loadMore(int pageNum);
}
