// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2, V2TIM* API): a group's data; the setters build the change given
// to V2TIMGroupManager.setGroupInfo (fields left unset are not changed).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMCore;

public class V2TIMGroupInfo {
    private String groupID;
    private String groupType;
    private String groupName;
    private String notification;
    private String introduction;
    private String faceUrl;
    private String owner;
    private int memberCount;
    private long createTime;

    static V2TIMGroupInfo from(IMCore.Group g) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.groupID = g.id;
        info.groupType = g.type;
        info.groupName = g.name;
        info.notification = g.notification;
        info.introduction = g.introduction;
        info.faceUrl = g.faceUrl;
        info.owner = g.owner;
        info.memberCount = g.memberCount;
        info.createTime = g.createTime;
        return info;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getOwner() {
        return owner;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public long getCreateTime() {
        return createTime;
    }
}
