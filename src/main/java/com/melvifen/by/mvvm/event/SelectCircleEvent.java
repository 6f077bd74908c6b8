/*
 * BaseEvent subclass carrying one CircleTabListBean.DataBean in a public field, null until set.
 */
package com.melvifen.by.mvvm.event;

import com.p.component_data.event.BaseEvent;
import com.melvifen.by.mvvm.bean.CircleTabListBean;

public class SelectCircleEvent extends BaseEvent {
    // 选择圈子事件

    public CircleTabListBean.DataBean mDataBean;
}
