/*
 * Plain marker class, not a BaseEvent subclass, with no fields at all.
 */
package com.melvifen.by.mvvm.event;

public class ExitChatRoomEvent {
    // 离开房间
}
