/*
 * Returns the outcome of one exploration step: a continue-or-end code, a close countdown, two
 * blood-volume ints and a list of items gained with their quantities.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 一次探索的结果：type 1 继续 2 结束；closeTime 为关闭倒计时（秒）
 */
public class ExploreOptBean extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int type;
        /**
         * Whole seconds. For example, a one-second timer started at 3 shows 3, 2, 1 before
         * closing.
         */
        private int closeTime;
        private int bloodVolume;
        /**
         * Both values are ints, so a fill ratio needs a cast before dividing: 40 / 100 gives 0 in
         * int math, while 40 / 100.0 gives 0.4. Guard against a bloodVolume of 0 before dividing.
         */
        private int currentBloodVolume;
        private List<ListBean> list;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(int closeTime) {
            this.closeTime = closeTime;
        }

        public int getBloodVolume() {
            return bloodVolume;
        }

        public void setBloodVolume(int bloodVolume) {
            this.bloodVolume = bloodVolume;
        }

        public int getCurrentBloodVolume() {
            return currentBloodVolume;
        }

        public void setCurrentBloodVolume(int currentBloodVolume) {
            this.currentBloodVolume = currentBloodVolume;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String itemName;
            private int quantity;

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            /**
             * Getter only, with no setter; it reads as 0 when unset.
             */
            public int getQuantity() {
                return quantity;
            }
        }
    }
}
