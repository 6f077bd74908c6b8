/*
 * Holds one ranking row of id, nickname, avatar, score, sort number, follow flag and room id, and
 * toString prints all seven fields. The class contains no ordering logic, and sortNumber is only
 * stored.
 */
package com.p.component_data.bean;

public class PankingInfoBean {
    private int id;
    private String nickName;
    private String headPortrait;
    /**
     * scount is a double and sortNumber is a long; nothing here sorts or compares by either.
     */
    private double scount;
    private long sortNumber;
    /**
     * isFollow and roomId are Strings, unlike the int roomId in JoinRoomBean and RedEnvelope, so
     * matching rooms across these beans needs a conversion.
     */
    private String isFollow;
    private String roomId;

    /**
     * String fields are wrapped in single quotes and unset ones print as null, so id 7 with no
     * nickname gives PankingInfoBean{id=7, nickName='null', ...}.
     */
    @Override
    public String toString() {
        return "PankingInfoBean{" +
                "id=" + id +
                ", nickName='" + nickName + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", scount=" + scount +
                ", sortNumber=" + sortNumber +
                ", isFollow='" + isFollow + '\'' +
                ", roomId='" + roomId + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public double getScount() {
        return scount;
    }

    public void setScount(double scount) {
        this.scount = scount;
    }

    public long getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(long sortNumber) {
        this.sortNumber = sortNumber;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
