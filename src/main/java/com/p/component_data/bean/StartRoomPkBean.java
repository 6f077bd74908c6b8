/*
 * Maps a JSON object that has a "roomId" and a "data" object typed RoomPkBean. RoomPkBean carries
 * a theme, two long times and a list of ListBean entries, each with its own list of BossListBean
 * entries. The data nests three levels deep and is reached as
 * getData().getList().get(i).getBossList().
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class StartRoomPkBean {

    /**
     * Typed RoomPkBean, so the "data" object is parsed into endTime, list, systemTime and theme.
     */
    private RoomPkBean data;
    private int roomId;

    public RoomPkBean getData() {
        return data;
    }

    public void setData(RoomPkBean data) {
        this.data = data;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Holds a list of plain strings and a theme; each getter returns the stored reference
     * unchanged.
     */
    public static class DataBean {

        private List<String> list;
        private String theme;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }
    }

    public static class RoomPkBean {

        /**
         * endTime and systemTime are longs, so whole numbers above 2147483647 parse without
         * overflow.
         */
        private long endTime;
        /**
         * Each ListBean carries a score and its own bossList, so one JSON entry nests another
         * array; the list keeps JSON order and is not sorted by score here.
         */
        private List<ListBean> list;
        private long systemTime;
        private String theme;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public long getSystemTime() {
            return systemTime;
        }

        public void setSystemTime(long systemTime) {
            this.systemTime = systemTime;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        /**
         * One entry with headPortrait, nickName and an int score; nothing here compares it with
         * other entries.
         */
        public static class ListBean {

            private List<BossListBean> bossList;
            private String headPortrait;
            private String nickName;
            private int score;

            public List<BossListBean> getBossList() {
                return bossList;
            }

            public void setBossList(List<BossListBean> bossList) {
                this.bossList = bossList;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            /**
             * One bossList entry with headPortrait, nickName and an int giftScore; it uses the key
             * nickName with a capital N, as ListBean does.
             */
            public static class BossListBean {

                private String headPortrait;
                private String nickName;
                private int giftScore;

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public int getGiftScore() {
                    return giftScore;
                }

                public void setGiftScore(int giftScore) {
                    this.giftScore = giftScore;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public void setHeadPortrait(String headPortrait) {
                    this.headPortrait = headPortrait;
                }
            }
        }
    }
}
