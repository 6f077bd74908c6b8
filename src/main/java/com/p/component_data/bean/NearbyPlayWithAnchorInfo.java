package com.p.component_data.bean;

public class NearbyPlayWithAnchorInfo extends BaseData {

    public static class DataBean {

        public static class PlayHostsBean {
        }
    }
}
