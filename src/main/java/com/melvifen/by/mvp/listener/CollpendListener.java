/*
 * One-method callback that forwards an AppBarLayout, its AppBarStateChangeListener state and an
 * int value.
 */
package com.melvifen.by.mvp.listener;

import com.google.android.material.appbar.AppBarLayout;
import com.p.component_base.utils.AppBarStateChangeListener;

/**
 * @Description: app bar 控制
 */
public interface CollpendListener {
    void onOffAppBarStateListener(AppBarLayout appBarLayout, AppBarStateChangeListener.State state, int i);
}
