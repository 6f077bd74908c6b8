/*
 * BaseEvent subclass with public circleId and type ints, both zero unless a sender sets them.
 */
package com.melvifen.by.mvvm.event;

import com.p.component_data.event.BaseEvent;

public class ManageCircleEvent extends BaseEvent {
    // 圈子管理

    public int circleId;
    public int type;
}
