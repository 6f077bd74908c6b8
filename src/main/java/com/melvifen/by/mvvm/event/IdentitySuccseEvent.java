/*
 * Plain marker class, not a BaseEvent subclass, with no fields at all.
 */
package com.melvifen.by.mvvm.event;

public class IdentitySuccseEvent {
    // 通知身份信息提交了
}
