/*
 * Holds the payload of a room-versus-room PK start message: the outer object carries a room id and
 * a data object describing both rooms, and each room entry in that object's list carries its own
 * user rows. Every class here is plain fields with accessors, filled by reading JSON keyed on the
 * field names, so renaming a field changes which key it reads.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class StartRoomVsRoomPkBean {

    /**
     * Typed as the nested RoomVsRoomPkBean, so the JSON data object is read with that class's
     * fields; it is null when the key is missing.
     */
    private RoomVsRoomPkBean data;
    /**
     * Primitive int, so an absent roomId key leaves it at 0 rather than null.
     */
    private int roomId;

    public RoomVsRoomPkBean getData() {
        return data;
    }

    public void setData(RoomVsRoomPkBean data) {
        this.data = data;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public static class DataBean {

        private String theme;

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }
    }

    /**
     * Describes both sides of the PK in one object: applyRoomCover, applyRoomTheme and applyScore
     * sit beside roomCover, roomTheme and score, and callers pick a side by field name. Several
     * fields have getters but no setters and are only filled when the JSON is read.
     */
    public static class RoomVsRoomPkBean {

        private String applyRoomCover;
        private String applyRoomTheme;
        private int applyScore;
        /**
         * endTime and systemTime are long, so values above the int limit of 2147483647, such as
         * millisecond timestamps, still fit.
         */
        private long endTime;
        /**
         * Each element is a ListBean; the list is null, not empty, when the key is absent, so
         * check it before iterating.
         */
        private List<ListBean> list;
        private String roomCover;
        private String roomTheme;
        private int score;
        private int showOpponentRoomId;
        private int showRoomId;
        private long systemTime;
        private String theme;

        public String getApplyRoomCover() {
            return applyRoomCover;
        }

        public String getApplyRoomTheme() {
            return applyRoomTheme;
        }

        public int getApplyScore() {
            return applyScore;
        }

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

        public String getRoomCover() {
            return roomCover;
        }

        public void setRoomCover(String roomCover) {
            this.roomCover = roomCover;
        }

        public String getRoomTheme() {
            return roomTheme;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getShowOpponentRoomId() {
            return showOpponentRoomId;
        }

        public int getShowRoomId() {
            return showRoomId;
        }

        public void setShowRoomId(int showRoomId) {
            this.showRoomId = showRoomId;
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
         * One row of list: a room id with a nickname and head portrait, plus bossList, whose
         * element type is taken from StartRoomPkBean's nested classes so both PK payloads read the
         * same boss rows.
         */
        public static class ListBean {

            private List<StartRoomPkBean.RoomPkBean.ListBean.BossListBean> bossList;
            private String headPortrait;
            private String nickName;
            private int roomId;

            public List<StartRoomPkBean.RoomPkBean.ListBean.BossListBean> getBossList() {
                return bossList;
            }

            public void setBossList(List<StartRoomPkBean.RoomPkBean.ListBean.BossListBean> bossList) {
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

            public int getRoomId() {
                return roomId;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
            }
        }
    }
}
