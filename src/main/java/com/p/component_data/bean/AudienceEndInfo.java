/*
 * A plain Serializable bean holding counts, a cover, a nickname, a head portrait and a spend time.
 * Each private field has its own getter and setter with no logic between them. Being Serializable
 * lets instances pass through Java serialization, for example as Bundle extras.
 */
package com.p.component_data.bean;

import java.io.Serializable;

public class AudienceEndInfo implements Serializable {

    /**
     * The accessors are named getMType and setMType, but serializers that read fields see the name
     * mType, and likewise mCover.
     */
    private String mType;

    private String mCover;
    private int maxMemberNum;
    private int newFansCount;
    /**
     * Held as a double while the other counts are int, so it can carry fractions.
     */
    private double scount;
    private String nickname;
    private int fansCount;
    private String headPortrait;
    /**
     * A long, unlike the int counts; this class does not fix its unit.
     */
    private long spendTime;

    public String getCover() {
        return mCover;
    }

    public void setCover(String mCover) {
        this.mCover = mCover;
    }

    public int getMaxMemberNum() {
        return maxMemberNum;
    }

    public void setMaxMemberNum(int maxMemberNum) {
        this.maxMemberNum = maxMemberNum;
    }

    public int getNewFansCount() {
        return newFansCount;
    }

    public void setNewFansCount(int newFansCount) {
        this.newFansCount = newFansCount;
    }

    public double getScount() {
        return scount;
    }

    public void setScount(double scount) {
        this.scount = scount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public long getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(long spendTime) {
        this.spendTime = spendTime;
    }

    public String getMType() {
        return mType;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }
}
