/*
 * Holds one matched user as uid, nickname and headPortrait, plus isFans as an int. Each field has
 * a plain getter and setter with no checks.
 */
package com.p.component_data.bean;

/**
 * 接口 play/fastMatching 返回的数据，字段名就是返回 JSON 里的键。
 */
public class QuickMatchBean {

    private String headPortrait;
    /**
     * An int code, not a boolean; it is 0 when the key is missing.
     */
    private int isFans;
    private String nickname;
    private int uid;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getIsFans() {
        return isFans;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
