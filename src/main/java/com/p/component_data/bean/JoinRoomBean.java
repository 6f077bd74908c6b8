/*
 * A mutable holder for the data of one user joining a room, made of private fields with matching
 * getters and setters and no other logic. Each field keeps Java's default (0 for ints, null for
 * strings) until its setter runs, and no setter validates its input. The class overrides neither
 * equals nor toString, so two instances holding the same values still compare unequal.
 */
package com.p.component_data.bean;

public class JoinRoomBean {
    private int userId;
    private int roomId;
    private String nickname;
    private String headPortrait;
    /**
     * isNewUser is an int rather than a boolean, so callers compare numbers, and an instance whose
     * setter never ran reads 0.
     */
    private int isNewUser;
    private String url;
    private String description;
    /**
     * The source* fields are a second identity beside userId, nickname and headPortrait, each with
     * its own setter, so an instance can carry either identity without the other.
     */
    private int sourceUserId;
    private String sourceNickname;
    private String sourceHeadPortrait;
    /**
     * leftSpecialEffectsUrl and specialEffectsUrl are separate fields, and setting one never
     * changes the other.
     */
    private String leftSpecialEffectsUrl;

    private int level;
    private String content;
    private String mType;
    private int charm;
    private String specialEffectsUrl;
    /**
     * versionType defaults to 0 until set, so an unset instance falls into whatever case 0 selects
     * for its reader.
     */
    private int versionType;

    public String getSpecialEffectsUrl() {
        return specialEffectsUrl;
    }

    public void setSpecialEffectsUrl(String specialEffectsUrl) {
        this.specialEffectsUrl = specialEffectsUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public int getCharm() {
        return charm;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }


    /**
     * The field is mType but its accessors are getMType and setMType, so the accessor names
     * capitalise the M that the field keeps lowercase; rename both sides together.
     */
    public String getMType() {
        return mType;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getLeftSpecialEffectsUrl() {
        return leftSpecialEffectsUrl;
    }

    public void setLeftSpecialEffectsUrl(String leftSpecialEffectsUrl) {
        this.leftSpecialEffectsUrl = leftSpecialEffectsUrl;
    }

    public String getSourceHeadPortrait() {
        return sourceHeadPortrait;
    }

    public void setSourceHeadPortrait(String sourceHeadPortrait) {
        this.sourceHeadPortrait = sourceHeadPortrait;
    }

    public String getSourceNickname() {
        return sourceNickname;
    }

    public void setSourceNickname(String sourceNickname) {
        this.sourceNickname = sourceNickname;
    }

    public int getSourceUserId() {
        return sourceUserId;
    }

    public void setSourceUserId(int sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getVersionType() {
        return versionType;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }
}
