package com.p.component_data.bean;

public class LoginResult extends BaseData {

    private MineInfo data;
    private int roomId;

    public MineInfo getData() {
        return data;
    }

    public void setData(MineInfo data) {
        this.data = data;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
