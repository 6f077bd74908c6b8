/*
 * Response listing games in five category lists keyed literature, mentality, mobile, pc and
 * recreation, all using plain GameInfo elements.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 game/applyHostGameList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class ApplyGameListBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * literature and mentality have getters but no setters, so they are filled by field-level
         * parsing such as Gson.
         */
        private List<GameInfo> literature;
        private List<GameInfo> mentality;
        /**
         * Any of the five lists stays null when its key is missing, so callers should check before
         * iterating.
         */
        private List<GameInfo> mobile;
        private List<GameInfo> pc;
        private List<GameInfo> recreation;

        public List<GameInfo> getLiterature() {
            return literature;
        }

        public List<GameInfo> getMentality() {
            return mentality;
        }

        public List<GameInfo> getMobile() {
            return mobile;
        }

        public void setMobile(List<GameInfo> mobile) {
            this.mobile = mobile;
        }

        public List<GameInfo> getPc() {
            return pc;
        }

        public void setPc(List<GameInfo> pc) {
            this.pc = pc;
        }

        public List<GameInfo> getRecreation() {
            return recreation;
        }

        public void setRecreation(List<GameInfo> recreation) {
            this.recreation = recreation;
        }
    }
}
