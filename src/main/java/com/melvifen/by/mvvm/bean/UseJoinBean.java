/*
 * Response wrapper that adds a list of circles to the shared BaseData fields. Each DataBean
 * carries a circle's id, name, cover image and a live-status flag.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 我加入的圈子，isStartLiveBroadcast 1 正在开播
 */
public class UseJoinBean extends BaseData {
    /**
     * Null until setData runs, so an absent list and an empty one are different values.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int circleId;
        private String circleName;
        private String cover;
        /**
         * Read-only through this class: there is a getter but no setter.
         */
        private int isStartLiveBroadcast;

        public int getCircleId() {
            return circleId;
        }

        public void setCircleId(int circleId) {
            this.circleId = circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getIsStartLiveBroadcast() {
            return isStartLiveBroadcast;
        }
    }
}
