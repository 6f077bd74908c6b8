/*
 * Plain marker class, not a BaseEvent subclass, with no fields at all.
 */
package com.melvifen.by.mvvm.event;

public class ShowMsgFragmentEvent {
    // 显示消息界面
}
