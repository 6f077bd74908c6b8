package com.p.component_base.event;

/**
 * 聊天室收到有人申请上麦的消息时发出，房主/管理员的页面刷新申请列表。
 */
public class ReceiveApplyMicEvent {
}
