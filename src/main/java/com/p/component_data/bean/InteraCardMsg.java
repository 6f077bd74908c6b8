/*
 * Holds a compact user card with uid, nickname, headPortrait, autograph, gender and age, all
 * stored and returned unchanged.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class InteraCardMsg {

    /**
     * age is a String, not an int, so numeric checks or sorting need parsing, and Integer.parseInt
     * throws on a null or non-numeric value.
     */
    private String age;
    private String autograph;
    /**
     * gender and uid are ints and read 0 when never set.
     */
    private int gender;
    private String headPortrait;
    private String nickname;
    private int uid;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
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
