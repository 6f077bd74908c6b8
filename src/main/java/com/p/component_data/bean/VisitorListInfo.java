/*
 * Visitor records response: data wraps a list of VisitorRecordListBean, each a CommenUserBean with
 * an extra int id.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 accessRecord/queryVisitorRecord 返回的数据，字段名就是返回 JSON 里的键。
 */
public class VisitorListInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * No setter; the list is set only by deserialization and is null when the key is absent.
         */
        private List<VisitorRecordListBean> visitorRecordList;

        public List<VisitorRecordListBean> getVisitorRecordList() {
            return visitorRecordList;
        }

        public static class VisitorRecordListBean extends CommenUserBean {

            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
