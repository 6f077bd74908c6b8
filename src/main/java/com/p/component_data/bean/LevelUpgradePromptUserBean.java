/*
 * Holds a user's level values, profile strings, room and user ids and two separate type fields.
 * All members are plain getters and setters with no validation and no derived values.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class LevelUpgradePromptUserBean {

    private int charmLevel;
    private String description;
    private String headPortrait;
    private int level;
    /**
     * mType, a MsgType, and type, an int, are separate fields; nothing here keeps them in step, so
     * code that reads both must set both.
     */
    private MsgType mType;
    /**
     * Spelled nickName with a capital N, unlike nickname in the other beans here, so the accessors
     * are getNickName and setNickName.
     */
    private String nickName;
    /**
     * random is a String stored as given; nothing in this class generates or checks it.
     */
    private String random;
    private int roomId;
    private int type;
    private int userId;

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The accessors are spelled getmType and setmType, keeping the field's m prefix, so callers
     * must use those exact names.
     */
    public MsgType getmType() {
        return mType;
    }

    public void setmType(MsgType mType) {
        this.mType = mType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
