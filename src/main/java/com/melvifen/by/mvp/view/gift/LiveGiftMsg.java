/*
 * Holds one gift event's data: the gift, sender, receiver, room, levels, price and blind-box
 * details, exposed only through getters and setters with no checks or logic. LiveGiftImpl keys its
 * queue on sendUserId and compares giftId and sendMoment, while GiftRootLayout passes whole
 * messages to its item views.
 */
package com.melvifen.by.mvp.view.gift;

import com.p.component_data.bean.CustomGiftMsg;
import com.p.component_data.bean.MicroInfo;

import java.util.List;

public class LiveGiftMsg {

    /**
     * Plain int count; no setter here limits its range or sign.
     */
    private int giftCount;
    private String giftName;
    /**
     * A long, so the queue's == check compares values, not objects.
     */
    private long giftId;
    private String giftImg;
    /**
     * Used as the queue key, so two messages with the same id replace or merge with each other
     * while waiting.
     */
    private String sendUserId;
    private String sendUserHeadPortrait;
    private String sendUserName;
    private String nickname;
    private String receiveName;
    private String receiveHeadPortrait;
    private int roomId;
    private List<CustomGiftMsg.ReceiveListBean> receiveList;
    private List<MicroInfo> chatHosts;
    /**
     * While a message waits in the queue, another with the same sender and gift adds its own
     * sendMoment onto this value.
     */
    private long sendMoment;
    private int charmLevel;
    private int level;
    private long localTime;
    private double giftPrice;
    private boolean isBlindBox; // 是否是盲盒
    private String boxImg; // 盲盒图片
    private String boxEffect; // 盲盒动效
    private String boxName; // 盲盒名称
    private String giftEffect;//礼物的SVG动画

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }


    public String getGiftEffect() {
        return giftEffect;
    }

    public void setGiftEffect(String giftEffect) {
        this.giftEffect = giftEffect;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public long getSendMoment() {
        return sendMoment;
    }

    /**
     * Overwritten by LiveGiftImpl with the summed value when a matching message arrives.
     */
    public void setSendMoment(long sendMoment) {
        this.sendMoment = sendMoment;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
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


    public String getReceiveHeadPortrait() {
        return receiveHeadPortrait;
    }

    public void setReceiveHeadPortrait(String receiveHeadPortrait) {
        this.receiveHeadPortrait = receiveHeadPortrait;
    }


    /**
     * Returns the receiveList field; the accessor names differ from the field name.
     */
    public List<CustomGiftMsg.ReceiveListBean> getList() {
        return receiveList;
    }

    /**
     * Stores the list passed in, not a copy, so changes the caller makes later show up here.
     */
    public void setList(List<CustomGiftMsg.ReceiveListBean> list) {
        this.receiveList = list;
    }

    public List<MicroInfo> getChatHosts() {
        return chatHosts;
    }

    public void setChatHosts(List<MicroInfo> chatHosts) {
        // Keeps the caller's list reference as given.
        this.chatHosts = chatHosts;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(double giftPrice) {
        this.giftPrice = giftPrice;
    }

    public boolean isBlindBox() {
        return isBlindBox;
    }

    /**
     * Writes the isBlindBox field read back by isBlindBox().
     */
    public void setBlindBox(boolean blindBox) {
        isBlindBox = blindBox;
    }

    public String getBoxEffect() {
        return boxEffect;
    }

    public void setBoxEffect(String boxEffect) {
        this.boxEffect = boxEffect;
    }

    public String getBoxImg() {
        return boxImg;
    }

    public void setBoxImg(String boxImg) {
        this.boxImg = boxImg;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }
}
