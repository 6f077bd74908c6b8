/*
 * Maps a response whose "data" is a JSON array, not an object, so getData() returns the List of
 * DataBean entries directly; each entry holds id, name and pngUrl strings.
 */
package com.p.component_data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口 chat/dynamicExpressionList? 返回的数据，字段名就是返回 JSON 里的键。
 */
public class SmallEmojiBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable so entries can go through Java object serialization; all three
     * fields are Strings, which are serializable as well.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String name;
        /**
         * Getter only, so it is set by parsing and is null otherwise.
         */
        private String pngUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPngUrl() {
            return pngUrl;
        }
    }
}
