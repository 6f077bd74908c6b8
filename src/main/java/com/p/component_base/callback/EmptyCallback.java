/*
 * Supplies the empty-state layout to LoadSir and keeps Callback's default click handling.
 */
package com.p.component_base.callback;

import com.kingja.loadsir.callback.Callback;
import com.p.component_base.R;

/**
 * 空数据页（列表第一页没有数据时显示），布局 R.layout.layout_empty。
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
