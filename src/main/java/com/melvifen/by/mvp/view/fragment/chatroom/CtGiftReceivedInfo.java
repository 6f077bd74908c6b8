/*
 * A mutable pair of a recipient's id and display name, filled from a message and read back through
 * getters.
 */
package com.melvifen.by.mvp.view.fragment.chatroom;

/**
 * 聊天室礼物消息里的一个收礼人（receiveList 的一项）。
 */
public class CtGiftReceivedInfo {

    private int receiveId;
    private String receiveName;

    public int getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(int receiveId) {
        this.receiveId = receiveId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }
}
