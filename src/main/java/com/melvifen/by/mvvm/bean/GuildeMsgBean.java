/*
 * Guild message model with no base class, one instance per custom message. mType says which of the
 * listed kinds the message is. Each field is a plain value with a getter and setter, except
 * unionId, which has only a getter.
 */
package com.melvifen.by.mvvm.bean;


/**
 * 公会消息（IM 自定义消息的 JSON），mType：guildInvitesToJoin / guildExit / sendOrders / applyForUnion
 */
public class GuildeMsgBean {
    /**
     * A String, so compare it with equals rather than ==; it is null when the message has no type.
     */
    private String mType;
    private String title;
    private String msg;
    private String description;
    private String theme;
    private int roomId;
    /**
     * A String kept apart from the int roomId; nothing here keeps the two in step.
     */
    private String showRoomId;
    private int unionId;
    /**
     * 秒，取自消息本身
     */
    private long time;

    public String getMType() {
        return mType;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getShowRoomId() {
        return showRoomId;
    }

    public void setShowRoomId(String showRoomId) {
        this.showRoomId = showRoomId;
    }

    public int getUnionId() {
        return unionId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
