/*
 * Nests room entries two levels deep: data holds a DataBean whose chatHosts list holds
 * ChatHostsBean items. Each item describes one room with a cover, head portrait, hot, icon,
 * nickname, int roomid and theme. Callers walk getData().getChatHosts() and read each item's
 * accessors; nothing is computed or checked along the way.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 /zsc/chat/getCollectionChatRoom、chat/queryChatHostList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class ChatRoomListInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ChatHostsBean> chatHosts;

        public List<ChatHostsBean> getChatHosts() {
            return chatHosts;
        }

        public void setChatHosts(List<ChatHostsBean> chatHosts) {
            this.chatHosts = chatHosts;
        }

        /**
         * Of the seven fields only roomid is numeric; hot is kept as a String, so any numeric use
         * of it needs parsing by the caller.
         */
        public static class ChatHostsBean {

            private String cover;
            private String headPortrait;
            private String hot;
            private String icon;
            private String nickname;
            /**
             * roomid is a primitive int, so it defaults to 0 when never set, which a caller cannot
             * tell apart from a real room id of 0.
             */
            private int roomid;
            private String theme;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getHot() {
                return hot;
            }

            public void setHot(String hot) {
                this.hot = hot;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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
    }
}
