/*
 * Response model for friends who are currently in rooms. getData() gives a DataBean, whose list
 * holds one ListBean per friend, so an entry is reached as getData().getList().get(i). The nested
 * types share no state and need no call order. data and list are each null until set, so every
 * level needs a null check before the next call.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 好友在玩（在房间里的好友）
 */
public class FindPlayBean extends BaseData {
    /**
     * Null until setData runs, so getData can return null.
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
         * Null until setList runs; nothing in this class turns a missing list into an empty one.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Has only a getter in this class; like the other int fields it reads 0 if never
             * assigned.
             */
            private int followId;
            private int roomId;
            private String nickname;
            private String headPortrait;
            private String roomName;
            private int gender;
            private int age;
            /**
             * Defaults to false and is read through isIsJoinMicrophone; this class has no setter
             * for it.
             */
            private boolean isJoinMicrophone;

            public int getFollowId() {
                return followId;
            }

            public int getRoomId() {
                return roomId;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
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

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            /**
             * Returns the stored flag as is, so a friend with no value reads as false.
             */
            public boolean isIsJoinMicrophone() {
                return isJoinMicrophone;
            }
        }
    }
}
