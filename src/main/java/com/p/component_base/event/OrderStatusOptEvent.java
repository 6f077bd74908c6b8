/*
 * Mutable holder for one order action from the chat page: the order, the acting side and the
 * action code, each replaceable through its setter.
 */
package com.p.component_base.event;

import com.p.component_data.bean.ChatOrderBean;

/**
 * 聊天页里的订单操作（接单、开始、结束）。identity 为 0 时是接单方，status 是要做的操作。
 */
public class OrderStatusOptEvent {

    private ChatOrderBean chatOrderBean;
    private int identity;
    /**
     * Action code. No values are defined or checked in this class, so sender and receiver must use
     * the same codes.
     */
    private int status;

    public OrderStatusOptEvent(ChatOrderBean chatOrderBean, int identity, int status) {
        this.chatOrderBean = chatOrderBean;
        this.identity = identity;
        this.status = status;
    }

    public ChatOrderBean getChatOrderBean() {
        return chatOrderBean;
    }

    public void setChatOrderBean(ChatOrderBean chatOrderBean) {
        this.chatOrderBean = chatOrderBean;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
