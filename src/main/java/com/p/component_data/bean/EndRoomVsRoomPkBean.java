/*
 * Mutable result of a room-versus-room PK: cover image and theme for the winning and losing sides,
 * their scores, a type, a room id and a string message tag, each behind a plain getter and setter.
 */
package com.p.component_data.bean;

public class EndRoomVsRoomPkBean {
    private String victoryCover;
    private String failureCover;
    private String failureTheme;
    private String victoryTheme;
    /**
     * Both scores start at -1 rather than 0, so an unset score reads -1 and stays distinct from a
     * real score of 0.
     */
    private int victoryScore = -1;
    private int type;
    private int roomId;
    private int failureScore = -1;
    /**
     * String tag with accessors getMType and setMType, matching the string mType in CustomGiftMsg.
     */
    private String mType;

    public String getVictoryCover() {
        return victoryCover;
    }

    public void setVictoryCover(String victoryCover) {
        this.victoryCover = victoryCover;
    }

    public String getFailureCover() {
        return failureCover;
    }

    public void setFailureCover(String failureCover) {
        this.failureCover = failureCover;
    }

    public String getFailureTheme() {
        return failureTheme;
    }

    public void setFailureTheme(String failureTheme) {
        this.failureTheme = failureTheme;
    }

    public String getVictoryTheme() {
        return victoryTheme;
    }

    public void setVictoryTheme(String victoryTheme) {
        this.victoryTheme = victoryTheme;
    }

    public int getVictoryScore() {
        return victoryScore;
    }

    public void setVictoryScore(int victoryScore) {
        this.victoryScore = victoryScore;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getFailureScore() {
        return failureScore;
    }

    public void setFailureScore(int failureScore) {
        this.failureScore = failureScore;
    }

    public String getMType() {
        return mType;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }

}
