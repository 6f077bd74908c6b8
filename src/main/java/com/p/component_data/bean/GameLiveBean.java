/*
 * Holds one live room's card data: cover, theme, host nickname, fan count, distance and room id.
 * HomeLiveListBean nests lists of it under each game group.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class GameLiveBean {

    private String cover;
    /**
     * distance is a String, so numeric comparison or sorting by distance needs parsing outside
     * this class.
     */
    private String distance;
    private int fansCount;
    private String nickname;
    /**
     * Spelled roomid in lower case in both the field and its accessors, unlike roomId in
     * FriendsListBean and LevelUpgradePromptUserBean.
     */
    private int roomid;
    private String theme;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
