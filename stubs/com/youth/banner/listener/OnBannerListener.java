// Stand-in for banner 1.4 (com.youth.banner.listener): told which page of a Banner was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index in the list given to setImages. */
    void OnBannerClick(int position);
}
