/*
 * Banner response whose data is a list of entries, each holding an image field named shuffling, an
 * int type and a url.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 shuffling/getShuffling 返回的数据，字段名就是返回 JSON 里的键。
 */
public class BannerList extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * shuffling has a getter but no setter, so it is filled by parsing such as Gson.
         */
        private String shuffling;
        private int type;
        private String url;

        public String getShuffling() {
            return shuffling;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
