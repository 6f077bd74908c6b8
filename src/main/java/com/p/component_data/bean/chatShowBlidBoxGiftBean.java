/*
 * Carries one blind-box gift notice: the box and gift names, the sender's and receiver's names
 * with their head portraits, a room id, a duration and a random field. Every field has a getter
 * and a setter and maps to the JSON key of the same spelling.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class chatShowBlidBoxGiftBean {

    private String boxName;
    /**
     * duration is an int with no unit stated in the code; it reads as 0 when the key is absent.
     */
    private int duration;
    private String giftName;
    /**
     * random is held as a String, so any numeric use needs parsing first.
     */
    private String random;
    private String receiveUserHeadPortrait;
    private String receiveUserName;
    /**
     * roomId is a primitive int, so an absent key reads as 0 rather than null.
     */
    private int roomId;
    private String sendUserHeadPortrait;
    private String sendUserName;

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getReceiveUserHeadPortrait() {
        return receiveUserHeadPortrait;
    }

    public void setReceiveUserHeadPortrait(String receiveUserHeadPortrait) {
        this.receiveUserHeadPortrait = receiveUserHeadPortrait;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getSendUserHeadPortrait() {
        return sendUserHeadPortrait;
    }

    public void setSendUserHeadPortrait(String sendUserHeadPortrait) {
        this.sendUserHeadPortrait = sendUserHeadPortrait;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }
}
