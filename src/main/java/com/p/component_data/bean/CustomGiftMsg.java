/*
 * Gift event payload: who sent which gift, how many, at what price, to whom, in which room, with
 * optional blind-box image, name and effect. Three setters, setGiftId, setSendUserId and
 * setScount, take strings and parse them into long, int and double, so their getters return
 * numbers while input arrives as text; every other accessor stores its value unchanged.
 * Per-recipient detail sits in a list of the static ReceiveListBean, contribution entries in a
 * list of the inner ContributeListBean, and mic hosts in a MicroInfo list.
 */
package com.p.component_data.bean;

import java.util.List;

public class CustomGiftMsg {
    //礼物
    private String giftImg;
    //礼物名称
    private String giftName;
    //礼物数量
    private int giftCount;
    //送礼人的名字
    private String nickname;
    //用户等级
    private int level;
    //魅力等级
    private int charmLevel;
    //礼物标识，收到GIFT消息，可处理送礼物逻辑
    private String mType;
    //礼物特效
    private String giftEffect;

    /**
     * One entry per gift recipient, each with its own price, count, sender, box fields and
     * localTime; null until set.
     */
    private List<ReceiveListBean> receiveList;
    private List<ContributeListBean> contributeList;
    /**
     * Stored as long but only set from a String, through setGiftId.
     */
    private long giftId;
    private int sendUserId;
    private double scount;
    /**
     * Exposed as isBlindBox and setBlindBox, the JavaBean naming for a boolean property called
     * blindBox.
     */
    private boolean isBlindBox;


    private String sendUserHeadPortrait;
    private String receiveHeadPortrait;
    private int roomId;

    private String receiveName;

    private List<MicroInfo> chatHosts;
    private String boxImg;
    private String boxName;
    private String boxEffect;
    /**
     * Price for this message as a whole; each ReceiveListBean carries its own giftPrice as well.
     */
    private double giftPrice;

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

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public long getGiftId() {
        return giftId;
    }

    /**
     * Parses with Long.parseLong: "1024" stores 1024L; null, blank text, "12.0" or a number out of
     * long range throw NumberFormatException and leave the old value in place.
     */
    public void setGiftId(String giftId) {
        this.giftId = Long.parseLong(giftId);
    }

    public int getSendUserId() {
        return sendUserId;
    }

    /**
     * Parses with Integer.parseInt: "88" stores 88, while "3000000000" exceeds int range and
     * throws NumberFormatException, as does null.
     */
    public void setSendUserId(String sendUserId) {
        this.sendUserId = Integer.parseInt(sendUserId);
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

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public double getScount() {
        return scount;
    }

    /**
     * Parses with Double.parseDouble, which trims whitespace: " 2.5" stores 2.5 and "1e3" stores
     * 1000.0; null throws NullPointerException and non-numeric text throws NumberFormatException.
     */
    public void setScount(String scount) {
        this.scount = Double.parseDouble(scount);
    }

    /**
     * mType here is a String, unlike the MsgType used by CommonMessage and CustomMessage; the
     * accessors use a capital M.
     */
    public String getMType() {
        return mType;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public List<ContributeListBean> getContributeList() {
        return contributeList;
    }

    public void setContributeList(List<ContributeListBean> contributeList) {
        this.contributeList = contributeList;
    }

    public List<ReceiveListBean> getReceiveList() {
        return receiveList;
    }

    public void setReceiveList(List<ReceiveListBean> receiveList) {
        this.receiveList = receiveList;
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

    public String getReceiveHeadPortrait() {
        return receiveHeadPortrait;
    }

    public void setReceiveHeadPortrait(String receiveHeadPortrait) {
        this.receiveHeadPortrait = receiveHeadPortrait;
    }

    public List<MicroInfo> getChatHosts() {
        return chatHosts;
    }

    public void setChatHosts(List<MicroInfo> chatHosts) {
        this.chatHosts = chatHosts;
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

    /**
     * Static nested, so it can be created without a CustomGiftMsg; holds one recipient's id, name
     * and portrait together with the sender, gift, price, count and box fields for that recipient.
     */
    public static class ReceiveListBean {
        private int receiveId;
        private String receiveName;
        private String receiveHeadPortrait;
        private long localTime;
        private double giftPrice;
        private String sendUserName;//送礼物人
        private String sendUserHeadPortrait;
        //礼物
        private String giftImg;
        //礼物名称
        private String giftName;
        //礼物数量
        private int giftCount;
        private boolean isBlindBox;
        private String boxImg;
        private String boxName;
        private String boxEffect;

        public int getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(int receiveId) {
            this.receiveId = receiveId;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceiveHeadPortrait() {
            return receiveHeadPortrait;
        }

        public void setReceiveHeadPortrait(String receiveHeadPortrait) {
            this.receiveHeadPortrait = receiveHeadPortrait;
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

        public String getSendUserName() {
            return sendUserName;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public String getSendUserHeadPortrait() {
            return sendUserHeadPortrait;
        }

        public void setSendUserHeadPortrait(String sendUserHeadPortrait) {
            this.sendUserHeadPortrait = sendUserHeadPortrait;
        }

        public String getGiftImg() {
            return giftImg;
        }

        public void setGiftImg(String giftImg) {
            this.giftImg = giftImg;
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

        public boolean isBlindBox() {
            return isBlindBox;
        }

        public void setBlindBox(boolean blindBox) {
            isBlindBox = blindBox;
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

        public String getBoxEffect() {
            return boxEffect;
        }

        public void setBoxEffect(String boxEffect) {
            this.boxEffect = boxEffect;
        }
    }

    /**
     * Non-static inner class: creating it with new needs an enclosing CustomGiftMsg, as in
     * outer.new ContributeListBean(); it adds no members to CommonContributeListBean.
     */
    public class ContributeListBean extends CommonContributeListBean {

    }
}
