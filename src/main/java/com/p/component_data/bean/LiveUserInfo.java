/*
 * Profile of one user as seen inside a live room: signature, birthday, follower and following
 * counts, avatar, several identity and role numbers, a silence time and the uid. Four int
 * constants give role codes; the class itself only stores values and does no checks or
 * conversions.
 */
package com.p.component_data.bean;

/**
 * 接口 live/getLiveRoomUserInfo 返回的数据，字段名就是返回 JSON 里的键。
 */
public class LiveUserInfo {

    /**
     * Role codes rise with rank, from 100 for not in the room up to 500 for host, so a numeric
     * test such as code >= admin matches only the admin and host codes.
     */
    public static final int host = 500;//主播/房主
    public static final int admin = 300;//管理员
    public static final int member = 200;//普通观众
    public static final int not_member = 100;//不在房间里

    private String autograph;
    private String birthday;
    private int fansCount;
    private int followCount;
    private String headPortrait;
    /**
     * identity, intRole and myIdentity are separate ints and role is a String; each is stored as
     * given, and is 0 or null until set.
     */
    private int identity;
    private int intRole;
    private int isFans;
    private int myIdentity;
    private String nickname;
    private String role;
    /**
     * silenceTime is a long, unlike the int counters, and is public, so it can be read or written
     * directly as well as through getSilenceTime and setSilenceTime.
     */
    public long silenceTime;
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

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getIntRole() {
        return intRole;
    }

    public void setIntRole(int intRole) {
        this.intRole = intRole;
    }

    public int getIsFans() {
        return isFans;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public int getMyIdentity() {
        return myIdentity;
    }

    public void setMyIdentity(int myIdentity) {
        this.myIdentity = myIdentity;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public long getSilenceTime() {
        return silenceTime;
    }

    public void setSilenceTime(long silenceTime) {
        this.silenceTime = silenceTime;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
