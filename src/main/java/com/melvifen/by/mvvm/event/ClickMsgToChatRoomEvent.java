/*
 * Plain event object, not a BaseEvent, carrying one public int room id.
 */
package com.melvifen.by.mvvm.event;

public class ClickMsgToChatRoomEvent {
    public int roomid;
}
