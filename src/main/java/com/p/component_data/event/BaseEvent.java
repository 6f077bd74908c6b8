/*
 * Subclasses such as RefreshUserEvent inherit the type field and its accessors unchanged.
 */
package com.p.component_data.event;

/**
 * EventBus 事件的基类。type 由发送方自己约定（比如榜单滚动事件放榜单类型），没设时为 null。
 */
public class BaseEvent {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
