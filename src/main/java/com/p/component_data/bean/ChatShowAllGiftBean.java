/*
 * A flat gift-event record: sender, receiver, gift, price, count, duration and room fields, with a
 * message-type string. Each accessor just stores or returns its field. Compared with
 * ChatShowRoomGiftBean, it adds unitPrice, random, showRoomId and theme. Its javadoc sample has
 * mType ShowAllGift.
 */
package com.p.component_data.bean;

/**
 * A separate class from ChatShowRoomGiftBean with no common supertype, so code that handles both
 * must read each class's fields on its own.
 */
public class ChatShowAllGiftBean {

    /**
     * unitPrice : 100
     * receiveUserHeadPortrait : string
     * giftName : string
     * giftCount : 0
     * receiveUserName : string
     * sendUserHeadPortrait : string
     * roomId : 6
     * mType : ShowAllGift
     * sendUserId : 123456
     * giftId : 98
     * receiveUserId : 333
     * giftPrice : 100
     * sendUserName : 哒哒哒
     * duration : 60
     */

    private int unitPrice;
    private String receiveUserHeadPortrait;
    private String giftName;
    private int giftCount;
    private String receiveUserName;
    private String sendUserHeadPortrait;
    /**
     * An int id, while showRoomId below is a String; the two are stored separately.
     */
    private int roomId;
    private String mType;
    private int sendUserId;
    private int giftId;
    /**
     * Not in the sample above, yet kept as its own String field.
     */
    private String giftImg;
    private int receiveUserId;
    /**
     * Held next to unitPrice and giftCount; this class computes no total from them, so each value
     * is only what was set.
     */
    private int giftPrice;
    private String sendUserName;
    /**
     * An int; the unit is not fixed by this class.
     */
    private int duration;
    /**
     * A String with no format checked here.
     */
    private String random;

    /**
     * Added, together with theme, to the fields that ChatShowRoomGiftBean has.
     */
    private String showRoomId;
    private String theme;

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getReceiveUserHeadPortrait() {
        return receiveUserHeadPortrait;
    }

    public void setReceiveUserHeadPortrait(String receiveUserHeadPortrait) {
        this.receiveUserHeadPortrait = receiveUserHeadPortrait;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getSendUserHeadPortrait() {
        return sendUserHeadPortrait;
    }

    public void setSendUserHeadPortrait(String sendUserHeadPortrait) {
        this.sendUserHeadPortrait = sendUserHeadPortrait;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Accessors spelled getMType and setMType, with a capital M, for the field named mType.
     */
    public String getMType() {
        return mType;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }

    public int getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(int sendUserId) {
        this.sendUserId = sendUserId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public int getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(int receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getShowRoomId() {
        return showRoomId;
    }

    public void setShowRoomId(String showRoomId) {
        this.showRoomId = showRoomId;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
