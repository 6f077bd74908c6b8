/*
 * Supplies LoadSir with the home placeholder layout shown while content loads.
 */
package com.p.component_base.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.p.component_base.R;

/**
 * 首页推荐加载中的占位页（骨架图），加载中点击不触发重新加载，布局 R.layout.layout_home_recommend。
 */
public class HomeRecommendCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_home_recommend;
    }

    /**
     * Returning true consumes the tap, so LoadSir does not call its reload listener.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
