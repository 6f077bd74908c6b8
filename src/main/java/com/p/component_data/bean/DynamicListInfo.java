/*
 * Wraps a paged set of posts: DataBean holds three separate DynamicBean lists plus a total count.
 * Each list is independent of the others and is null until assigned.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 dynamic/getFollowHostDynamic、dynamic/getNearPersonDynamic、dynamic/getUserDynamic 返回的数据，字段名就是返回 JSON 里的键。
 */
public class DynamicListInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Only dynamicList has a setter, so followDynamicList and nearDynamicList can be assigned
         * only from inside this class or by reflection.
         */
        private List<DynamicBean> dynamicList;
        private List<DynamicBean> followDynamicList;
        private List<DynamicBean> nearDynamicList;
        /**
         * total is its own int, not derived from any list's size, and reads 0 when never set.
         */
        private int total;

        public List<DynamicBean> getDynamicList() {
            return dynamicList;
        }

        public void setDynamicList(List<DynamicBean> dynamicList) {
            this.dynamicList = dynamicList;
        }

        public List<DynamicBean> getFollowDynamicList() {
            return followDynamicList;
        }

        public List<DynamicBean> getNearDynamicList() {
            return nearDynamicList;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
