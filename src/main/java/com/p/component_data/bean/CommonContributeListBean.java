/*
 * Holds one ranking row: head portrait, id, nickname, ranking and scount. It implements
 * java.io.Serializable so it can be passed wherever a Serializable is expected, such as an Intent
 * or Bundle extra.
 */
package com.p.component_data.bean;

import java.io.Serializable;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class CommonContributeListBean implements Serializable {

    private String headPortrait;
    private int id;
    private String nickname;
    /**
     * ranking is public, so it can be read or changed directly as well as through getRanking and
     * setRanking; both paths touch the same field.
     */
    public int ranking;
    private int scount;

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

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getScount() {
        return scount;
    }

    public void setScount(int scount) {
        this.scount = scount;
    }
}
