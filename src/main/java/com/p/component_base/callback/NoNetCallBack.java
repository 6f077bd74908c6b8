/*
 * Hands LoadSir the layout resource it inflates when a page is switched into the no-network state.
 */
package com.p.component_base.callback;

import com.kingja.loadsir.callback.Callback;
import com.p.component_base.R;

/**
 * 无网络页，点击重新加载，布局 R.layout.layout_no_net。
 */
public class NoNetCallBack extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_no_net;
    }
}
