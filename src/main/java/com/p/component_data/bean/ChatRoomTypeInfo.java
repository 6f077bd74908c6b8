/*
 * Carries a list of DataBean items under data, each pairing an int id with a type string; the
 * class only stores and returns them.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 chat/queryChatTypeList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class ChatRoomTypeInfo extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id is a primitive int, so it is 0 until set.
         */
        private int id;
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
