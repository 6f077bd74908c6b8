/*
 * Hands LoadSir the layout resource it inflates when a page is switched into the timed-out state.
 */
package com.p.component_base.callback;

import com.kingja.loadsir.callback.Callback;
import com.p.component_base.R;

/**
 * 请求超时页，点击重新加载，布局 R.layout.layout_timeout。
 */
public class TimeoutCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_timeout;
    }
}
