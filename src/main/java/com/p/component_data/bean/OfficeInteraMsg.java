/*
 * Holds one interaction message, made of string fields for type, text, content, comment and
 * sender, and an interaData value of the caller's type T. Because of T, getInteraData returns the
 * declared type without a cast wherever the type argument is given. There's no logic, and each
 * field stays null until set.
 */
package com.p.component_data.bean;

public class OfficeInteraMsg<T> {

    private String mType;

    private String text;

    private String interaContent;

    private String comment;

    /**
     * sendUid is a String, while the user ids in JoinRoomBean and RedEnvelope are ints, so
     * comparing them needs a conversion.
     */
    private String sendUid;

    private String sendNickname;

    private String sendHeadPortrait;

    /**
     * T is erased at runtime, so an instance can't report which type interaData holds, and through
     * a raw OfficeInteraMsg the getter returns Object.
     */
    private T interaData;


    public String getMType() {
        return mType;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getInteraContent() {
        return interaContent;
    }

    public void setInteraContent(String interaContent) {
        this.interaContent = interaContent;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSendUid() {
        return sendUid;
    }

    public void setSendUid(String sendUid) {
        this.sendUid = sendUid;
    }

    public String getSendNickname() {
        return sendNickname;
    }

    public void setSendNickname(String sendNickname) {
        this.sendNickname = sendNickname;
    }

    public String getSendHeadPortrait() {
        return sendHeadPortrait;
    }

    public void setSendHeadPortrait(String sendHeadPortrait) {
        this.sendHeadPortrait = sendHeadPortrait;
    }

    public T getInteraData() {
        return interaData;
    }

    public void setInteraData(T interaData) {
        this.interaData = interaData;
    }
}
