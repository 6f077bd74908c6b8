/*
 * Carries a room update of room id, background and theme, each with getter and setter. It extends
 * no base class, unlike the response beans built on BaseData, so it has no inherited fields.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class UpdateRoomInfo {

    private String background;
    private int roomId;
    private String theme;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
