/*
 * Customer-service message model with no base class, one instance per custom IM message. mType
 * picks the message form, and jumpType with extra says where a tap leads.
 */
package com.melvifen.by.mvvm.bean;


/**
 * 小C客服消息（IM 自定义消息的 JSON）：mType xcPush / xcPushPicture / xcPushUrl；jumpType 1 网页 2 房间 3 用户主页，extra 为房间号或用户 id
 */
public class SmallCMsgBean {
    private String mType;
    private String title;
    private String content;
    private String picture;
    /**
     * A String, so compare it with "1", "2" or "3" rather than ints; extra is also a String and
     * needs parsing before use as a room number or user id.
     */
    private String jumpType;
    private String url;
    private String extra;
    /**
     * 秒，取自消息本身
     */
    private long time;

    public String getMType() {
        return mType;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
