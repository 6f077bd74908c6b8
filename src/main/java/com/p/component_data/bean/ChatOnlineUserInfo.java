/*
 * Holds one user's head portrait, nickname and an int scount, each kept through plain getters and
 * setters with no checks.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 chat/queryChatOnLineList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class ChatOnlineUserInfo {

    private String headPortrait;
    private String nickname;
    /**
     * scount is a primitive int, so it is 0 until set and cannot hold null.
     */
    private int scount;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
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
