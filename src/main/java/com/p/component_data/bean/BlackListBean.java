/*
 * Holds one user entry of a list: an int userId, a nickname and a head portrait string, each
 * stored by its setter and returned unchanged by its getter.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class BlackListBean {

    private String headPortrait;
    private String nickName;
    /**
     * userId is a primitive int, so it reads 0 until setUserId runs.
     */
    private int userId;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
