package com.p.component_base.event;

/**
 * 关掉当前的私聊页（比如要换一个订单重新进聊天）。
 */
public class CloseChatEvent {
}
