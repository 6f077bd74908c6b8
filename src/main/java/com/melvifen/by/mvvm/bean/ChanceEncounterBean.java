/*
 * Describes the encounter list. A top-level allNumber count sits beside a data object that holds a
 * list of users, each with ids, profile fields and a people-number code. Because allNumber is on
 * the outer object and not inside data, it can be read even when data is null.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 偶遇（扩列）列表，allNumber 为正在扩列的人数
 */
public class ChanceEncounterBean extends BaseData {
    /**
     * Kept apart from the list and not derived from its size, so it can differ from the number of
     * entries actually returned.
     */
    private int allNumber;
    private DataBean data;

    public int getAllNumber() {
        return allNumber;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * peopleNumber：1 一个人 2 多人；gender 1 男
         */
        public static class ListBean {
            private int userId;
            private int roomId;
            private String nickname;
            private String headPortrait;
            /**
             * Codes other than 1 are not named in the comments. An unset gender reads as 0.
             */
            private int gender;
            private int age;
            /**
             * Exposed through a getter only; this class gives no way to assign it, and an unset
             * value reads as 0, which matches neither documented code.
             */
            private int peopleNumber;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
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

            public int getPeopleNumber() {
                return peopleNumber;
            }
        }
    }
}
