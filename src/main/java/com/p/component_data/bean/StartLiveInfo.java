/*
 * Maps the live/startLive response and makes its nested DataBean writable to an Android Parcel.
 * writeToParcel writes DataBean field by field, and the Parcel constructor, which CREATOR calls,
 * reads the fields back in the same order. The two sequences must stay aligned whenever a field is
 * added or removed.
 */
package com.p.component_data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 接口 live/startLive 返回的数据，字段名就是返回 JSON 里的键。
 */
public class StartLiveInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Meets the Parcelable contract with writeToParcel, describeContents and a public static field
     * named exactly CREATOR, which Android looks up when it rebuilds an instance from a Parcel.
     */
    public static class DataBean implements Parcelable {

        private List<CommonContributeListBean> contributeList;
        private int fansCount;
        private String groupId;
        private String headPortrait;
        private int liveHostUid;
        private String nickname;
        private String pushUrl;
        private int roomid;
        private int scount;
        private String streamUrl;

        /**
         * Leaves the ints at 0 and the references null; it is used when the object is built by
         * parsing or by hand rather than from a Parcel.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no
         * field names, so swapping two string reads, such as groupId and headPortrait, quietly
         * swaps their values, and swapping a readInt with a readString misreads every later value.
         */
        protected DataBean(Parcel in) {
            // readArrayList returns an ArrayList, or null when writeList was given null; the class
            // loader of CommonContributeListBean is used to load the classes of the elements.
            contributeList = in.readArrayList(CommonContributeListBean.class.getClassLoader());
            fansCount = in.readInt();
            groupId = in.readString();
            headPortrait = in.readString();
            liveHostUid = in.readInt();
            nickname = in.readString();
            pushUrl = in.readString();
            roomid = in.readInt();
            scount = in.readInt();
            streamUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList writes each element through Parcel.writeValue, so every element must be a
            // type that writeValue supports; otherwise it throws a RuntimeException.
            dest.writeList(contributeList);
            dest.writeInt(fansCount);
            dest.writeString(groupId);
            dest.writeString(headPortrait);
            dest.writeInt(liveHostUid);
            dest.writeString(nickname);
            dest.writeString(pushUrl);
            dest.writeInt(roomid);
            dest.writeInt(scount);
            dest.writeString(streamUrl);
        }

        @Override
        public int describeContents() {
            // 0 means the written content holds no file descriptors.
            return 0;
        }

        /**
         * createFromParcel delegates to the Parcel constructor, and newArray creates a typed array
         * of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public List<CommonContributeListBean> getContributeList() {
            return contributeList;
        }

        public void setContributeList(List<CommonContributeListBean> contributeList) {
            this.contributeList = contributeList;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Getter only, so pushUrl is set only by parsing or by the Parcel constructor.
         */
        public String getPushUrl() {
            return pushUrl;
        }

        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }

        public int getScount() {
            return scount;
        }

        public void setScount(int scount) {
            this.scount = scount;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public void setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
        }
    }
}
