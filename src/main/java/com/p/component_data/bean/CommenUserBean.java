/*
 * Holds one user's profile: autograph, birthday, gender, head portrait, isFollow, nickname and
 * uid, all through plain accessors with no validation.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class CommenUserBean {

    private String autograph;
    /**
     * birthday is kept as a String, so no date format is checked and any age or date arithmetic is
     * up to the caller.
     */
    private String birthday;
    /**
     * gender and isFollow are int codes whose meanings are not defined in this class; any int
     * value is accepted.
     */
    private int gender;
    private String headPortrait;
    private int isFollow;
    private String nickname;
    private int uid;

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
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
