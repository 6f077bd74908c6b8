/*
 * Response whose data holds one list of live hosts. LiveHostsBean adds nothing to GameLiveBean, so
 * entries can be treated as GameLiveBean.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 live/queryLiveHostList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class AllGameLiveInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null when the key is missing from the response, so check before iterating.
         */
        private List<LiveHostsBean> liveHosts;

        public List<LiveHostsBean> getLiveHosts() {
            return liveHosts;
        }

        public void setLiveHosts(List<LiveHostsBean> liveHosts) {
            this.liveHosts = liveHosts;
        }

        public static class LiveHostsBean extends GameLiveBean {
        }
    }
}
