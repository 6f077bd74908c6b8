/*
 * A flat gift-event record holding the sender, receiver, gift, count, price, duration, room and
 * message-type fields, each stored and returned as set. Compared with ChatShowAllGiftBean it has
 * no unitPrice, random, showRoomId or theme, and the two classes share no supertype.
 */
package com.p.component_data.bean;

public class ChatShowRoomGiftBean {

    private String receiveUserHeadPortrait;
    private String giftName;
    private int giftCount;
    private String receiveUserName;
    private String sendUserHeadPortrait;
    /**
     * A numeric id only; there is no string room id here as there is in ChatShowAllGiftBean.
     */
    private int roomId;
    private String mType;
    private int sendUserId;
    private int giftId;
    private String giftImg;
    private int receiveUserId;
    /**
     * No unitPrice field sits beside this price, and none of the fields here is derived from
     * another.
     */
    private int giftPrice;
    private String sendUserName;
    private int duration;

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
     * Uses the same getMType and setMType spelling as ChatShowAllGiftBean.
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
}
