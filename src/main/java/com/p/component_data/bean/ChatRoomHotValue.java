/*
 * Holds a room's hot value with its room id and mType tag, set and read through accessors with no
 * logic.
 */
package com.p.component_data.bean;

public class ChatRoomHotValue{

    /**
     * Reads 0 until set.
     */
    private int hot;
    private int roomId;
    private String mType;

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getMType() {
        return mType;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }
}
