/*
 * Mutable record for one live-room chat or event message, holding sender, receiver, gift, box,
 * card, red-envelope and source-user data alongside a msgType code and a cmd string. The static
 * constants give the known msgType values and their matching cmd names. isChatMsg sorts messages
 * by msgType, and toString prints a fixed subset of fields. Every field starts at its Java default
 * (null, 0 or false), and nothing here validates or links values, so callers must set each field
 * they rely on.
 */
package com.melvifen.by.mvvm.bean;

public class MsgBean {
    /**
     * The int kinds cover 0 through 13, with each value used once. TEXT, JOIN, SEND_GIFT,
     * SET_ADMIN, CANCEL_ADMIN, CLEAR_ALL, SHOW_EMOJI and SHOW_PROTOCOL also have a *_CMD string,
     * and the other kinds have none.
     */
    public static final int TEXT_MSG = 0;
    public static final String TEXT_CMD = "textMSG";
    public static final int JOIN_MSG = 1;
    public static final String JOIN_CMD = "joinMSG";
    public static final int SHOW_GIFT = 8;
    public static final int SEND_GIFT_MSG = 2;
    public static final String SEND_GIFT_CMD = "sendGiftCmd";
    public static final int SHOW_GET_RED_BAG = 12;
    public static final int Privilege = 10;
    public static final int Collection = 9;
    public static final int SHOW_SEND_RED_BAG = 13;



    public static final int SET_ADMIN_MSG = 3;
    public static final String SET_ADMIN_CMD = "setAdmin";
    public static final int CANCEL_ADMIN_MSG = 4;
    public static final String CANCEL_ADMIN_CMD = "cancleAdmin";
    public static final int CLEAR_ALL_MSG = 5;
    public static final String CLEAR_ALL_CMD = "ClearAllCmd";
    public static final int SHOW_EMOJI_MSG = 6;
    public static final String SHOW_EMOJI_CMD = "ShowEmojiCmd";
    public static final int SHOW_PROTOCOL = 7;
    public static final int SHOW_Notice_MSG = 11;
    public static final String SHOW_PROTOCOL_CMD = "ShowProtocol";

    private String avatarURL;

    private String msg;

    private String sendName;

    /**
     * String form of the sender id; the int sendUserId further down is a separate field and is not
     * kept in step with this one.
     */
    private String sendUid;

    private String cmd;

    private int msgType;   //0是文字消息  1是加入直播间消息
    private String acceptUid;
    private String acceptName;
    private int giftCount; //礼物个数
    private String boxImg;//宝箱图片
    private String boxName;//宝箱名字
    private boolean isHide;//昵称加个等级
    private int userGenre;//用户身份
    /**
     * Exposed through isCall() and setCall(boolean), following the bean naming used for the
     * booleans here.
     */
    private boolean isCall;
    private String sourceHeadPortrait;//来源人头像
    private String sourceNickname;//来源人昵称
    private int sourceUserId;//来源人用户id

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    /**
     * An int flag rather than a boolean; its accessors sit above this declaration.
     */
    private int isNewUser;//是否新用户进入直播间

    public int getSourceUserId() {
        return sourceUserId;
    }

    public void setSourceUserId(int sourceUserId) {
        this.sourceUserId = sourceUserId;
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
    public boolean isCall() {
        return isCall;
    }

    public void setCall(boolean call) {
        isCall = call;
    }



    private boolean isBlindBox;//是否是盲盒
    private String boxEffect;//宝箱礼物特效

    public int getUserGenre() {
        return userGenre;
    }

    public void setUserGenre(int userGenre) {
        this.userGenre = userGenre;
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

    public boolean isBlindBox() {
        return isBlindBox;
    }

    public void setBlindBox(boolean blindBox) {
        isBlindBox = blindBox;
    }
    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getSendUid() {
        return sendUid;
    }

    public void setSendUid(String sendUid) {
        this.sendUid = sendUid;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    /**
     * Returns false only when msgType equals SEND_GIFT_MSG (2). Every other value counts as chat,
     * including the default 0, join (1) and SHOW_GIFT (8). For example, msgType 8 gives true and
     * msgType 2 gives false.
     */
    public boolean isChatMsg() {
        if (getMsgType() != SEND_GIFT_MSG) {
            return true;
        }
        return false;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public String getAcceptUid() {
        return acceptUid;
    }

    public void setAcceptUid(String acceptUid) {
        this.acceptUid = acceptUid;
    }

    /**
     * Prints only msg, the sender and receiver ids and names, cmd, avatarURL and msgType. Gift,
     * box, level, card, envelope and source fields are left out of the output.
     */
    @Override
    public String toString() {
        return "MsgBean{" +
                "msg='" + msg + '\'' +
                ", sendName='" + sendName + '\'' +
                ", sendUid='" + sendUid + '\'' +
                ", acceptUid='" + acceptUid + '\'' +
                ", acceptName='" + acceptName + '\'' +
                ", cmd='" + cmd + '\'' +
                ", avatarURL='" + avatarURL + '\'' +
                ", msgType=" + msgType +
                '}';
    }
    /**
     * Position, animation URL, level and charm are stored as given with no range checks; level and
     * charm read 0 until set.
     */
    private int pos;
    private String svgaUrl;
    private int level;
    private int charm;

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

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    /**
     * Card name and image URL are independent strings, and either may be null.
     */
    private String cardName;
    private String cardImgUrl;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardImgUrl() {
        return cardImgUrl;
    }

    public void setCardImgUrl(String cardImgUrl) {
        this.cardImgUrl = cardImgUrl;
    }
    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }


    /**
     * Int sender id, independent of the String sendUid; setting one leaves the other unchanged.
     */
    private int sendUserId;
    public int getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(int sendUserId) {
        this.sendUserId = sendUserId;
    }

    /**
     * Separate from sendName; the two may hold different values.
     */
    private String sendUsernickName;
    public String getSendUsernickName() {
        return sendUsernickName;
    }

    public void setSendUsernickName(String sendUsernickName) {
        this.sendUsernickName =sendUsernickName;
    }
    /**
     * A count stored under a capitalised field name. The setter assigns it without this because
     * the parameter name differs in case.
     */
    private int RedEnvelopeNumber;

    public int getRedEnvelopeNumber() {
        return RedEnvelopeNumber;
    }

    public void setRedEnvelopeNumber(int redEnvelopeNumber) {
        RedEnvelopeNumber = redEnvelopeNumber;
    }

    public int getGetEnvelopeNumber() {
        return GetEnvelopeNumber;
    }

    public void setGetEnvelopeNumber(int getEnvelopeNumber) {
        GetEnvelopeNumber = getEnvelopeNumber;
    }

    /**
     * Second envelope counter, declared after its accessors; it is not derived from
     * RedEnvelopeNumber.
     */
    private int GetEnvelopeNumber;


}
