/*
 * Response wrapper whose DataBean splits games into three lists keyed mobile, pc and recreation.
 * The three nested element classes add no fields to GameInfo, so items from any list can be
 * handled as GameInfo.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 game/getAllGameList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class AllGameList extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A list whose key is absent from the JSON stays null, so check each one before iterating.
     */
    public static class DataBean {

        private List<DataBean.MobileBean> mobile;
        private List<DataBean.PcBean> pc;
        private List<DataBean.RecreationBean> recreation;

        public List<DataBean.MobileBean> getMobile() {
            return mobile;
        }

        public void setMobile(List<DataBean.MobileBean> mobile) {
            this.mobile = mobile;
        }

        public List<DataBean.PcBean> getPc() {
            return pc;
        }

        public void setPc(List<DataBean.PcBean> pc) {
            this.pc = pc;
        }

        public List<DataBean.RecreationBean> getRecreation() {
            return recreation;
        }

        public void setRecreation(List<DataBean.RecreationBean> recreation) {
            this.recreation = recreation;
        }

        /**
         * Empty subclass; its members all come from GameInfo.
         */
        public static class MobileBean extends GameInfo {
        }

        public static class PcBean extends GameInfo {
        }

        public static class RecreationBean extends GameInfo {
        }
    }
}
