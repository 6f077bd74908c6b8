/*
 * Wraps the users who liked a post; each DynamicZanUserListBean adds nothing to CommenUserBean, so
 * all of its fields come from that parent.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 dynamic/getDynamicZan 返回的数据，字段名就是返回 JSON 里的键。
 */
public class DynamicsZanListInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * No setter exists for this list, and the getter returns the stored reference itself, so
         * edits made through the returned list change this object.
         */
        private List<DataBean.DynamicZanUserListBean> dynamicZanUserList;
        private int total;

        public List<DataBean.DynamicZanUserListBean> getDynamicZanUserList() {
            return dynamicZanUserList;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class DynamicZanUserListBean extends CommenUserBean {
        }
    }
}
