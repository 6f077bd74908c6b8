/*
 * Holds a cover string and a list of DanBean entries, each an int id paired with an attribute
 * string, inside the envelope BaseData supplies.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 game/getGameDanAndImg 返回的数据，字段名就是返回 JSON 里的键。
 */
public class GameDanGradingInfo extends BaseData {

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
         * No setter; getDan returns the stored list itself and is null until assigned.
         */
        private List<DataBean.DanBean> dan;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public List<DataBean.DanBean> getDan() {
            return dan;
        }

        public static class DanBean {

            private String attribute;
            /**
             * Defaults to 0 when never set.
             */
            private int id;

            public String getAttribute() {
                return attribute;
            }

            public void setAttribute(String attribute) {
                this.attribute = attribute;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
