/*
 * Flat holder for one wish-result notice: an outcome status, a text message, the prize's name and
 * image, and the wishing user's id, nickname and avatar. It has getters and setters only. When a
 * field is absent, the ints default to 0 and the strings to null.
 */
package com.melvifen.by.mvvm.bean;


/**
 * 许愿结果通知（IM 推送的 JSON）：status 1 中奖
 */
public class WishNoticeBean {
    /**
     * Defaults to 0 when unset, so a missing status reads the same as an explicit 0.
     */
    private int status;
    private String msg;
    private String giftName;
    private String giftImg;
    private int userId;
    private String nickname;
    private String headPortrait;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }
}
