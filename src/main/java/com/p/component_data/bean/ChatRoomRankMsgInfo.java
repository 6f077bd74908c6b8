/*
 * Wraps an auction ranking update: an AuctionInfo payload, its room id and a message-type string.
 */
package com.p.component_data.bean;

public class ChatRoomRankMsgInfo {
    /**
     * Same inner AuctionInfo type as DataBean.auctionInfo, so one payload can be used in either
     * place.
     */
    private ChatRoomInfo.DataBean.AuctionInfo data;
    private int roomId;
    private String mType;

    public ChatRoomInfo.DataBean.AuctionInfo getData() {
        return data;
    }

    public void setData(ChatRoomInfo.DataBean.AuctionInfo data) {
        this.data = data;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Spelled getmType, whereas the gift beans use getMType for the same field name.
     */
    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }
}
