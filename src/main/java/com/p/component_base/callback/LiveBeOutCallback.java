/*
 * Maps this LoadSir status to its layout resource; taps use Callback's default handling.
 */
package com.p.component_base.callback;

import com.kingja.loadsir.callback.Callback;
import com.p.component_base.R;

/**
 * 直播间已关闭/被踢出时显示的页面，布局 R.layout.layout_live_be_out。
 */
public class LiveBeOutCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_live_be_out;
    }
}
