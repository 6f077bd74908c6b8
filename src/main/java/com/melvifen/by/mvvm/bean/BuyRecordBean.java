/*
 * Holds purchase records. A data object wraps a list of entries, and each entry names an item with
 * its kind, a duration and a creation time kept as a plain string.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 星际探索商店的购买记录
 */
public class BuyRecordBean extends BaseData {
    /**
     * Callers go through getData().getList(), and either level can be null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * type 1 礼物 2 头像框 3 座驾；duration 为天数
         */
        public static class ListBean {
            /**
             * An unset type reads as 0, which none of the documented kinds uses.
             */
            private int type;
            private String itemName;
            /**
             * Held as an int, so a duration counts whole days only.
             */
            private int duration;
            /**
             * Stored as text, so any date formatting or sorting must parse it first.
             */
            private String createdTime;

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

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }
        }
    }
}
