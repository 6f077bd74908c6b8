/*
 * Maps a response whose "data" object describes one room by cover, roomId and theme, read as
 * getData().getRoomId() and so on. A missing "data" leaves getData() null, so callers must check
 * it before reading.
 */
package com.p.component_data.bean;

/**
 * 接口 chat/activity/searchRoom 返回的数据，字段名就是返回 JSON 里的键。
 */
public class SearchRoomIdBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String cover;
        /**
         * Spelled roomId with a capital I, unlike roomid in SearchResultInfo.ChatRoomListBean.
         */
        private int roomId;
        private String theme;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }
    }
}
