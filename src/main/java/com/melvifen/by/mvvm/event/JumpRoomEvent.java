/*
 * BaseEvent subclass with a public int room id, zero until a sender assigns it.
 */
package com.melvifen.by.mvvm.event;

import com.p.component_data.event.BaseEvent;

public class JumpRoomEvent extends BaseEvent {
    // 跳转房间
    public int roomid;
}
