/*
 * BaseEvent subclass carrying an ExploreOptBean in a public, mutable field, null until set.
 */
package com.melvifen.by.mvvm.event;

import com.p.component_data.event.BaseEvent;
import com.melvifen.by.mvvm.bean.ExploreOptBean;

public class ExploreRequestFinshEvent extends BaseEvent {
    // 接口请求完成 数据

    public ExploreOptBean exploreOptBean;
}
