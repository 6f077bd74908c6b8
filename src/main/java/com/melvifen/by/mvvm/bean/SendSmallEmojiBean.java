/*
 * Small-emoji send result giving the room, the seat serial number and the emoji's url.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;

/**
 * 发小表情的结果：serialNumber 为麦位序号（从 1 起），url 为表情动画
 */
public class SendSmallEmojiBean extends BaseData {
    private int roomId;
    /**
     * Starts at 1, so a zero-based seat index is serialNumber - 1; serialNumber 3 is index 2.
     */
    private int serialNumber;
    private String url;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
