package com.p.component_base.event;

/**
 * 订单状态变了（接单、开始、结束、取消等），订单列表和聊天页收到后刷新。
 */
public class OrderStatusUpdateEvent {
}
