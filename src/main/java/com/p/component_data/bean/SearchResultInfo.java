/*
 * Maps a search response whose "data" object holds four independent arrays: chat rooms, gameList
 * as plain strings, live rooms and users. DataBean has getters only, so each list comes straight
 * from parsing and may be null when its key is absent.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 game/globalSearch 返回的数据，字段名就是返回 JSON 里的键。
 */
public class SearchResultInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ChatRoomListBean> chatRoomList;
        /**
         * Its elements are bare strings, not objects, so each entry has no further fields.
         */
        private List<String> gameList;
        private List<LiveRoomListBean> liveRoomList;
        private List<UserListBean> userList;

        public List<ChatRoomListBean> getChatRoomList() {
            return chatRoomList;
        }

        public List<String> getGameList() {
            return gameList;
        }

        public List<LiveRoomListBean> getLiveRoomList() {
            return liveRoomList;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        /**
         * One chat-room hit with a cover, a room number and a theme.
         */
        public static class ChatRoomListBean {

            private String cover;
            /**
             * Spelled roomid in lower case, so it reads the key "roomid", not the "roomId" used by
             * SearchRoomIdBean.DataBean and RankingListBean.
             */
            private int roomid;
            private String theme;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getRoomid() {
                return roomid;
            }

            public void setRoomid(int roomid) {
                this.roomid = roomid;
            }

            public String getTheme() {
                return theme;
            }

            public void setTheme(String theme) {
                this.theme = theme;
            }
        }

        /**
         * Declares nothing of its own; every field and accessor comes from GameLiveBean.
         */
        public static class LiveRoomListBean extends GameLiveBean {
        }

        /**
         * One user hit identified by an int id rather than the uid field that other beans here
         * use.
         */
        public static class UserListBean {

            /**
             * fansCount and isFans are both ints; isFans is an int code rather than a boolean and
             * is 0 when the key is missing.
             */
            private int fansCount;
            private String headPortrait;
            private int id;
            private int isFans;
            private String nickname;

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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsFans() {
                return isFans;
            }

            public void setIsFans(int isFans) {
                this.isFans = isFans;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
