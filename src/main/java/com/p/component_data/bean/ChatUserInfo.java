/*
 * Mutable holder for one chat-room user: profile text, follow and fan counts, levels, gift totals,
 * and room state such as identity, mic, mute and host flags. Each private field has a plain getter
 * and setter that store and return the value with no checks or conversion. The role codes (host,
 * superAdmin, admin, member, not_member), isBeCloseMic and silenceTime are public fields, read and
 * written directly.
 */
package com.p.component_data.bean;

public class ChatUserInfo {
    private int uid;
    private String nickname;
    private String autograph;
    private String birthday;
    private String headPortrait;
    private int gender;
    /**
     * Typed Object, so the stored value comes back uncast and callers must check and cast it
     * themselves.
     */
    private Object experience;
    private String districtcode;
    private int followCount;
    private int fansCount;
    private int nobility;
    private int level;
    private int charmLevel;
    /**
     * Numeric role, kept apart from the String field role; each has its own getter and setter.
     */
    private int intRole;
    private int isFans;
    /**
     * Stored as double, so a fractional total such as 12.5 is kept exactly as given, as is
     * incomeCount.
     */
    private double sendOutCount;
    private String role;
    /**
     * These role codes are instance fields, not static constants, so every object carries its own
     * copies starting at 500, 400, 300, 200 and 0, and changing one on an instance affects no
     * other instance.
     */
    public int host = 500;
    public int superAdmin = 400;
    public int admin = 300;
    public int member = 200;
    public int not_member = 0;

    private double incomeCount;
    private int myIdentity;//公屏房 0普通用户 200房间成员 300房间管理员 400房主 语聊房：0不在麦上 1麦上用户 创建房间200
    private int myRole;  //用来区分是否麦上 0没有申请  1 麦上禁言 2 空闲禁言
    private int identity;
    private int isMute;
    private int hostUid;

    private int isHost; //自己是否是主播
    private int isMicrophone;

    /**
     * Public with no accessors, so it is set and read directly; defaults to false.
     */
    public boolean isBeCloseMic;

    /**
     * Public long with no accessors; defaults to 0.
     */
    public long silenceTime;

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    /**
     * Returns the host role code (500 unless changed), not hostUid or isHost.
     */
    public int getHost() {
        return host;
    }

    /**
     * Overwrites the host code on this instance only.
     */
    public void setHost(int host) {
        this.host = host;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getMyIdentity() {
        return myIdentity;
    }

    public void setMyIdentity(int myIdentity) {
        this.myIdentity = myIdentity;
    }

    public int getIntRole() {
        return intRole;
    }

    /**
     * Writes intRole, not the String field role, despite the parameter name.
     */
    public void setIntRole(int role) {
        this.intRole = role;
    }

    public int getMyRole() {
        return myRole;
    }

    public void setMyRole(int myRole) {
        this.myRole = myRole;
    }

    public int getHostUid() {
        return hostUid;
    }

    public void setHostUid(int hostUid) {
        this.hostUid = hostUid;
    }

    public int getIsHost() {
        return isHost;
    }

    public void setIsHost(int isHost) {
        this.isHost = isHost;
    }

    public int getIsMicrophone() {
        return isMicrophone;
    }

    public void setIsMicrophone(int isMicrophone) {
        this.isMicrophone = isMicrophone;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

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

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Object getExperience() {
        return experience;
    }

    public void setExperience(Object experience) {
        this.experience = experience;
    }

    public String getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(String districtcode) {
        this.districtcode = districtcode;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getNobility() {
        return nobility;
    }

    public void setNobility(int nobility) {
        this.nobility = nobility;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public double getIncomeCount() {
        return incomeCount;
    }

    public void setIncomeCount(double incomeCount) {
        this.incomeCount = incomeCount;
    }

    public double getSendOutCount() {
        return sendOutCount;
    }

    public void setSendOutCount(double sendOutCount) {
        this.sendOutCount = sendOutCount;
    }

    public int getIsFans() {
        return isFans;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }
}
