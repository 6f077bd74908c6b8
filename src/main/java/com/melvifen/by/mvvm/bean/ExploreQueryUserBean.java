/*
 * Response type extending BaseData whose single data field carries a nested DataBean of four int
 * values. getData returns null until setData is called, so reading the inner values needs a null
 * check.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;

public class ExploreQueryUserBean extends BaseData {

    /**
     * data : {"bloodVolume":0,"closeTime":0,"currentBloodVolume":0,"type":0}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an ExploreQueryUserBean instance; its four
     * ints read 0 until set, matching the sample in the comment below.
     */
    public static class DataBean {
        /**
         * bloodVolume : 0
         * closeTime : 0
         * currentBloodVolume : 0
         * type : 0
         */

        private int bloodVolume;
        private int closeTime;
        private int currentBloodVolume;
        private int type;

        public int getBloodVolume() {
            return bloodVolume;
        }

        public void setBloodVolume(int bloodVolume) {
            this.bloodVolume = bloodVolume;
        }

        public int getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(int closeTime) {
            this.closeTime = closeTime;
        }

        public int getCurrentBloodVolume() {
            return currentBloodVolume;
        }

        public void setCurrentBloodVolume(int currentBloodVolume) {
            this.currentBloodVolume = currentBloodVolume;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
