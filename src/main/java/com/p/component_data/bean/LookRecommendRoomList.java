/*
 * Paged list of recommended rooms: the response holds a PageBean, which holds the room entries and
 * the total page count. Reach an entry as getPage().getList().get(i); page and list stay null
 * until set, so each level needs a null check before indexing.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 chat/recommendRoomList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class LookRecommendRoomList extends BaseData {

    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {

        private List<ListBean> list;
        /**
         * totalPage is a plain int kept beside the list; it is 0 until set, and nothing here
         * checks it against the list size.
         */
        private int totalPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * One recommended room: owner nickname and userId, room name, cover, icon, album pictures
         * and a roomCate number. albumPictures, roomCate and roomIcon have getters only, so they
         * cannot be changed through this class's methods.
         */
        public static class ListBean {

            private String albumPictures;
            private String nickname;
            private int roomCate;
            private String roomCover;
            private String roomIcon;
            private String roomName;
            private int userId;

            public String getAlbumPictures() {
                return albumPictures;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getRoomCate() {
                return roomCate;
            }

            public String getRoomCover() {
                return roomCover;
            }

            public void setRoomCover(String roomCover) {
                this.roomCover = roomCover;
            }

            public String getRoomIcon() {
                return roomIcon;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
