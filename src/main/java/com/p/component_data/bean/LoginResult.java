/*
 * Login-style response: adds the current user's MineInfo profile and a roomId to BaseData; data is
 * null and roomId is 0 until set.
 */
package com.p.component_data.bean;

/**
 * 接口 user/fillInInvitationCode、user/fillInInvitationCodeNew、user/login、user/registerUser 等 返回的数据，字段名就是返回 JSON 里的键。
 */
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
