/*
 * Marker event with no fields; only its class, a BaseEvent subclass, carries meaning.
 */
package com.melvifen.by.mvvm.event;

import com.p.component_data.event.BaseEvent;

public class ChatRoomBackRunning extends BaseEvent {
    // 后台启动
}
