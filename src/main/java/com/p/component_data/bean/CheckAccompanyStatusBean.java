/*
 * Carries a DataBean under data that pairs a message string with a room id.
 */
package com.p.component_data.bean;

/**
 * 接口 chat/checkAccompanyStatus 返回的数据，字段名就是返回 JSON 里的键。
 */
public class CheckAccompanyStatusBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String msg;
        /**
         * roomId is a boxed Integer rather than an int, so it can be null; a caller assigning
         * getRoomId() to an int would throw NullPointerException in that case.
         */
        private Integer roomId;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Integer getRoomId() {
            return roomId;
        }

        public void setRoomId(Integer roomId) {
            this.roomId = roomId;
        }
    }
}
