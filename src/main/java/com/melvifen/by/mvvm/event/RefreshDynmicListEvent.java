/*
 * Event, not a BaseEvent subclass, bundling a public int type with a position and a DynamicBean;
 * those last two are reached only through their getters and setters.
 */
package com.melvifen.by.mvvm.event;

import com.p.component_data.bean.DynamicBean;

public class RefreshDynmicListEvent {
    // 刷新动态

    public int type;
    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public DynamicBean getListBean() {
        return mListBean;
    }

    public void setListBean(DynamicBean mListBean) {
        this.mListBean = mListBean;
    }

    private DynamicBean mListBean;
}
