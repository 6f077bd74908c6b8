/*
 * Response wrapper adding one DataBean to BaseData; the DataBean holds a list of PlayHostsBean,
 * which declares no fields, so each element carries no readable values through this class.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 play/queryNearPlayHostList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class NearbyPlayWithAnchorInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<PlayHostsBean> playHosts;

        public List<PlayHostsBean> getPlayHosts() {
            return playHosts;
        }

        public void setPlayHosts(List<PlayHostsBean> playHosts) {
            this.playHosts = playHosts;
        }

        public static class PlayHostsBean {
        }
    }
}
