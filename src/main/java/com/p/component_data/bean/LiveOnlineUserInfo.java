/*
 * One entry of an online-user list: a user's id, nickname, avatar address and an scount number,
 * held in plain fields with get/set pairs and no logic of its own.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 live/queryLiveOnLineList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class LiveOnlineUserInfo {

    private String headPortrait;
    private int id;
    private String nickname;
    private int scount;

    public LiveOnlineUserInfo() {
    }

    /**
     * Builds an entry from the three display values without a JSON source; scount stays at the int
     * default 0 until setScount is called.
     */
    public LiveOnlineUserInfo(int id, String nickname, String headPortrait) {
        this.id = id;
        this.nickname = nickname;
        this.headPortrait = headPortrait;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getScount() {
        return scount;
    }

    public void setScount(int scount) {
        this.scount = scount;
    }
}
