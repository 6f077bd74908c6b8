/*
 * Wraps a room-information payload. It extends BaseData and adds a single DataBean, which holds
 * the room's fields and a list of ContributeListBean entries. Nothing is computed here, and data
 * and every object field inside DataBean stay null until their setters run.
 */
package com.p.component_data.bean;

import java.util.List;

public class LiveRoomInfo extends BaseData {

    /**
     * Null until setData runs, so a chained call such as getData().getRoomid() throws
     * NullPointerException on an unset instance.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * status and isFans are int flags that no code here checks against a set of allowed
         * values.
         */
        private int status;
        private String streamUrl;
        private int isFans;
        private String nickname;
        private String headPortrait;
        private int liveHostUid;
        private String groupId;
        private int fansCount;
        private int roomid;
        /**
         * scount is a double, while fansCount and roomid are ints.
         */
        private double scount;

        /**
         * setContributeList keeps the caller's list by reference, so later changes to that list
         * show through getContributeList.
         */
        private List<ContributeListBean> contributeList;


        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public int getIsFans() {
            return isFans;
        }

        public void setIsFans(int isFans) {
            this.isFans = isFans;
        }

        public void setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public int getLiveHostUid() {
            return liveHostUid;
        }

        public void setLiveHostUid(int liveHostUid) {
            this.liveHostUid = liveHostUid;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }

        public double getScount() {
            return scount;
        }

        public void setScount(double scount) {
            this.scount = scount;
        }


        public List<ContributeListBean> getContributeList() {
            return contributeList;
        }

        public void setContributeList(List<ContributeListBean> contributeList) {
            this.contributeList = contributeList;
        }


        /**
         * Declares no members, so all of its state and behaviour come from
         * CommonContributeListBean.
         */
        public static class ContributeListBean extends CommonContributeListBean {

        }

    }
}
