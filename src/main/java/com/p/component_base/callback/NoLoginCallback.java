/*
 * Hands LoadSir the layout resource it inflates when a page is switched into this not-logged-in
 * state.
 */
package com.p.component_base.callback;

import com.kingja.loadsir.callback.Callback;
import com.p.component_base.R;

/**
 * 未登录页，提示先登录，点击重新加载（由页面去打开登录），布局 R.layout.layout_no_login。
 */
public class NoLoginCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_no_login;
    }
}
