/*
 * Maps a response whose "data" object holds "accessRecordList". Each entry is an
 * AccessRecordListBean, which inherits its user fields from CommenUserBean and adds an int id.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 accessRecord/queryAccessRecord 返回的数据，字段名就是返回 JSON 里的键。
 */
public class RecentlyVisitorListInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Getter only, so parsing alone fills it; it stays null when the key is absent.
         */
        private List<AccessRecordListBean> accessRecordList;

        public List<AccessRecordListBean> getAccessRecordList() {
            return accessRecordList;
        }

        public static class AccessRecordListBean extends CommenUserBean {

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
