/*
 * Nests the data three levels deep: data holds a DataBean, its dataList holds DataListBean
 * entries, and each entry has a cover and a url. A caller reaches an entry through
 * getData().getDataList().get(i); either level may be null if never set, and each getter returns
 * it as is.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 chat/activityList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class ChatBannerBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<DataBean.DataListBean> dataList;

        public List<DataBean.DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataBean.DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One list entry: two strings, cover and url, stored and returned unchanged.
         */
        public static class DataListBean {

            private String cover;
            private String url;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
