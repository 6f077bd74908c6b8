/*
 * Turns the AppBarLayout's vertical offset into one of three states: 0 is expanded, an offset
 * whose size reaches the total scroll range is collapsed, and anything between is idle.
 * onStateChanged is called only when the state differs from the last one seen, so subclasses get
 * transitions rather than every scroll step.
 */
package com.p.component_base.utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * <p>Description: AppBarLayout 状态改变监听器<p/>
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,       //展开
        COLLAPSED,      //收缩
        IDLE            //中间状态
    }

    /**
     * Starting as IDLE means a first offset between the ends fires nothing, while a first offset
     * at either end fires once.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED, i);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, i);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE, i);
            }
            mCurrentState = State.IDLE;
        }
    }

    /**
     * 抽象方法，用以拓展自己的主要业务逻辑
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int i);
}
