/*
 * Plain mutable holder that pairs the chat order being cancelled with the sender's identity code,
 * posted as an event.
 */
package com.p.component_base.event;

import com.p.component_data.bean.ChatOrderBean;

/**
 * 聊天页里取消订单。identity 为 0 时是接单方。
 */
public class CancelOrderBean {

    private ChatOrderBean chatOrderBean;
    /**
     * Stored as given, with no range check. Only the value 0 has a meaning stated here.
     */
    private int identity;

    public CancelOrderBean(ChatOrderBean chatOrderBean, int identity) {
        this.chatOrderBean = chatOrderBean;
        this.identity = identity;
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
}
