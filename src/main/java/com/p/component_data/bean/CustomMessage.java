/*
 * Generic room message: a MsgType tag, sender details, and many optional fields, each used by some
 * message kinds (text, applications, mute, warehouse cards, announcements, mic state, red
 * envelopes, mic invites), plus a typed payload data. Most fields are public and also have getters
 * and setters over the same storage. giftCount, description and isNewUser are private and reached
 * only through their accessors. toString joins most fields into one debug string.
 */
package com.p.component_data.bean;

/**
 * 自定义消息，用于扩展
 */
public class CustomMessage<T> {
    /**
     * Static codes: 0 for agreeing to an application, 1 for refusing it.
     */
    public static final int AGREE_APPLY = 0;
    public static final int DISAGREE_APPLY = 1;

    /**
     * Public and also exposed through getmType and setmType; both paths read and write this one
     * field.
     */
    public MsgType mType;   //用来判断消息的类型
    public String nickname;
    public String userId;
    public String head;
    public String gender;
    public String msgId;

    /**
     * Receiver id kept as a String, while sendUserId and sourceUserId are ints.
     */
    public String receivedId;

    /**
     * 对于进入房间类型消息(ENTER_ARGUMENT,PK_ENTER)，keyWorld为进入房间或者房间PK对方昵称
     * 对于进入房间+送礼物类型消息（ENTER_WITH_GIFT），keyWorld为进入房间或者房间PK对方昵称
     * 对于发文本消息（GROUP_TXT，floatMicro），则是要发送出去的文本
     */
    public String text;

    /**
     * 下面两个字段和工会/家族申请包有关系
     * 同意或者拒绝--id,
     * <p>
     * keyId和keyWorld可确定是哪个类型消息，
     * keyId=agree_application   同意加入工会
     * keyId=quit_family   退出家族,不用传ID
     * keyId=quit_union   退出工会，不用传ID
     * keyId=disagree_application   拒绝加入工会
     * keyId=quit_union_hint   工会
     */
    public String processId;
    public String processName;

    /**
     * Private long, so it is set only through setGiftCount; defaults to 0.
     */
    private long giftCount;
    public int roomId; //消息所在房间的房间ID

    /**
     * 用户自己的身份属性
     */
    public int userGenre; //vip或普通用户?

    /**
     * 禁言
     */
    public boolean hidden; //禁止文本留言

    public String silenceName;
    public long silenceTime;

    /**
     * 仓库的等级和魅力等级
     */
    public int level,charm;

    /**
     * 仓库的明星卡数量
     */
    public int count;
    /**
     * Private, unlike the other card fields, so it is set only through setDescription.
     */
    private String description;  //卡片描述
    public String cardName;  //卡片名字
    public String cardImgUrl; //卡片图片地址

    /**
     * 通告
     * 500普通;501顶级神豪;502恭喜-神豪;503-恭喜VIP-直播间;504-恭喜用户VIP;505-恭喜用户VIP神秘人;506-抽奖;507-预告;508-拆开礼物清单;509-仓库卡片
     */
    public int type;

    /**
     * 语音房间字段
     * microphoneNum--1  在麦上，  0 下麦;
     */
    public int microphoneNum;

    /**
     * 红包赠送：sendUserId, sendUserNickname
     */
    public int sendUserId;
    public String sendUserNickname;
    /**
     * Two counts declared together; the capitalised names give accessors getRedEnvelopeNumber and
     * getGetEnvelopeNumber.
     */
    public int RedEnvelopeNumber,GetEnvelopeNumber;

    /**
     * 邀请上麦/同意邀请/拒绝邀请 字段
     */
    public String sourceHeadPortrait,sourceNickname;
    /**
     * Invite source id; together with sourceHeadPortrait and sourceNickname it is not part of
     * toString.
     */
    public int sourceUserId;
    /**
     * Private int reached only through getIsNewUser and setIsNewUser; also not part of toString.
     */
    private int isNewUser;
    /**
     * Typed payload, set by the one-argument constructor or directly; null after the no-argument
     * constructor.
     */
    public T data;

    @Override
    public String toString() {
        // Joins the fields in declaration order, quoting strings with single quotes so a null
        // string prints as 'null'; data prints through its own toString, or as null.
        return "CustomMessage{" +
                "mType=" + mType +
                ", nickname='" + nickname + '\'' +
                ", userId='" + userId + '\'' +
                ", head='" + head + '\'' +
                ", gender='" + gender + '\'' +
                ", msgId='" + msgId + '\'' +
                ", receivedId='" + receivedId + '\'' +
                ", text='" + text + '\'' +
                ", processId='" + processId + '\'' +
                ", processName='" + processName + '\'' +
                ", giftCount=" + giftCount +
                ", roomId=" + roomId +
                ", userGenre=" + userGenre +
                ", hidden=" + hidden +
                ", silenceName='" + silenceName + '\'' +
                ", silenceTime=" + silenceTime +
                ", level=" + level +
                ", charm=" + charm +
                ", count=" + count +
                ", description='" + description + '\'' +
                ", cardName='" + cardName + '\'' +
                ", cardImgUrl='" + cardImgUrl + '\'' +
                ", type=" + type +
                ", microphoneNum=" + microphoneNum +
                ", sendUserId=" + sendUserId +
                ", sendUserNickname='" + sendUserNickname + '\'' +
                ", RedEnvelopeNumber=" + RedEnvelopeNumber +
                ", GetEnvelopeNumber=" + GetEnvelopeNumber +
                ", data=" + data +
                '}';
    }

    public long getGiftCount(){
        return giftCount;
    }

    public void setGiftCount(long giftCount){
        this.giftCount = giftCount;
    }

    public MsgType getmType() {
        return mType;
    }

    public void setmType(MsgType mType) {
        this.mType = mType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public CustomMessage(T data) {
        this.data = data;
    }

    /**
     * Leaves every field at its default: null references, 0 for numbers, false for hidden, and
     * data null.
     */
    public CustomMessage() {    }

    public String getSilenceName() {
        return silenceName;
    }

    public void setSilenceName(String silenceName) {
        this.silenceName = silenceName;
    }

    public long getSilenceTime() {
        return silenceTime;
    }

    public void setSilenceTime(long silenceTime) {
        this.silenceTime = silenceTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserGenre() {
        return userGenre;
    }

    public void setUserGenre(int userGenre) {
        this.userGenre = userGenre;
    }

    /**
     * The accessor names use Hide while the field is hidden, so the getter and setter pair names a
     * property hide.
     */
    public boolean isHide() {
        return hidden;
    }

    public void setHide(boolean hide) {
        this.hidden = hide;
    }


    public int getMicrophoneNum() {
        return microphoneNum;
    }

    public void setMicrophoneNum(int microphoneNum) {
        this.microphoneNum = microphoneNum;
    }

    public String getSendUserNickname() {
        return sendUserNickname;
    }

    public void setSendUserNickname(String sendUserNickname) {
        this.sendUserNickname = sendUserNickname;
    }

    public int getRedEnvelopeNumber() {
        return RedEnvelopeNumber;
    }

    public void setRedEnvelopeNumber(int RedEnvelopeNumber) {
        this.RedEnvelopeNumber = RedEnvelopeNumber;
    }

    public int getGetEnvelopeNumber() {
        return GetEnvelopeNumber;
    }

    public void setGetEnvelopeNumber(int GetEnvelopeNumber) {
        this.GetEnvelopeNumber = GetEnvelopeNumber;
    }

    public int getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(int sendUserId) {
        this.sendUserId = sendUserId;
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

}
