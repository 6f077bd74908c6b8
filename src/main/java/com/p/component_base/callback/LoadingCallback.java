/*
 * Supplies LoadSir with the layout shown while loading is in progress.
 */
package com.p.component_base.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.p.component_base.R;

/**
 * 加载中页面，加载中点击不触发重新加载，布局 R.layout.layout_loading。
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    /**
     * Returning true consumes taps on this page, so no reload starts while loading.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
