/*
 * Holds one ranking row as flat fields. cover, headPortrait, nickName, theme, isCollect, isFollow
 * and status are Strings, while id, roomId and scount are ints; each field has a plain getter and
 * setter.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class RankingListBean {

    private String cover;
    private String headPortrait;
    private int id;
    /**
     * isCollect, isFollow and status are Strings rather than ints like isFans in other beans, so
     * code must test them with String.equals; == only compares references.
     */
    private String isCollect;
    private String isFollow;
    /**
     * Spelled nickName with a capital N, so the JSON key must be "nickName"; a "nickname" key
     * would leave this field null.
     */
    private String nickName;
    private int roomId;
    /**
     * An int that is stored as it arrives; no other field is computed from it.
     */
    private int scount;
    private String status;
    private String theme;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getScount() {
        return scount;
    }

    public void setScount(int scount) {
        this.scount = scount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
