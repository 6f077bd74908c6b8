/*
 * Response with one follows list. FollowsBean adds nothing to CommenUserBean, so entries can be
 * treated as CommenUserBean.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 fans/getFollow 返回的数据，字段名就是返回 JSON 里的键。
 */
public class AttentionListInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Has no setter, so it is filled by parsing, and it stays null when the key is absent.
         */
        private List<FollowsBean> follows;

        public List<FollowsBean> getFollows() {
            return follows;
        }

        public static class FollowsBean extends CommenUserBean {
        }
    }
}
