/*
 * Plain holder for one room-versus-room entry: room id, theme, cover image, an int type and two
 * timestamps. It does not extend BaseData, so it carries no code or msg.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class ApplyRoomVSRoomBean {

    private String cover;
    /**
     * endTime and systemTime are longs, so values beyond int range, such as epoch milliseconds,
     * fit without overflow.
     */
    private long endTime;
    private int roomId;
    private long systemTime;
    private String theme;
    /**
     * The meaning of each type value is set by the sender; this class only carries the number.
     */
    private int type;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
