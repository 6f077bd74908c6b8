/*
 * Reward preview model: data is a list of DataBean, one per possible reward, each with its kind,
 * name, duration, diamond value and probability.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 探索奖励预览，probability 为百分比
 */
public class RewardPreViewListBean extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * type 1 礼物 2 头像框 3 座驾 4 其它
     */
    public static class DataBean {
        private int type;
        private String itemName;
        private int duration;
        private int diamond;
        /**
         * A percentage, not a fraction: 12.5 means 12.5%, so divide by 100 for a 0..1 chance. As
         * doubles, the entries may not sum to exactly 100.
         */
        private double probability;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getDiamond() {
            return diamond;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }

        public double getProbability() {
            return probability;
        }
    }
}
