/*
 * Wraps a friend list whose entries carry profile strings, an id, a boxed room id and an isChecked
 * flag. DataBean holds the list, and each FriendsListBean is a mutable holder, so a caller can
 * mark entries with setChecked and read the mark back with isChecked.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 fans/getFriendsListNew 返回的数据，字段名就是返回 JSON 里的键。
 */
public class FriendsListInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * null until setList; the getter returns this same list, not a copy.
         */
        private List<FriendsListBean> list;

        public List<FriendsListBean> getList() {
            return list;
        }

        public void setList(List<FriendsListBean> list) {
            this.list = list;
        }

        public static class FriendsListBean {

            private String autograph;
            private String headPortrait;
            private int id;
            /**
             * A boolean, so it is false until setChecked(true) is called; the accessors drop the
             * "is" prefix of the field name.
             */
            private boolean isChecked;
            private String nickname;
            /**
             * Boxed Integer, unlike id, so it can be null; assigning a null getRoomId() to an int
             * throws NullPointerException, so compare against null first.
             */
            private Integer roomId;

            public String getAutograph() {
                return autograph;
            }

            public void setAutograph(String autograph) {
                this.autograph = autograph;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public Integer getRoomId() {
                return roomId;
            }

            public void setRoomId(Integer roomId) {
                this.roomId = roomId;
            }
        }
    }
}
