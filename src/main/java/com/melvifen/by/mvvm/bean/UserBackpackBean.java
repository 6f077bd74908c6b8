/*
 * Response wrapper that adds a list of backpack gifts to the BaseData fields. Each DataBean holds
 * the values that come with the item (id, name, picture, price, count held) next to inputCount,
 * which the client sets itself. The two counts are independent fields, so capping inputCount at
 * count is left to the caller.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 背包里可用于许愿的礼物；inputCount 为本次投入数量（本地）
 */
public class UserBackpackBean extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String itemName;
        private String picture;
        /**
         * Stored as a double, so totals such as price times inputCount carry floating-point
         * rounding; for example 0.1 times 3 gives 0.30000000000000004.
         */
        private double price;
        private int count;
        /**
         * Starts at 0 on each new object.
         */
        private int inputCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getInputCount() {
            return inputCount;
        }

        public void setInputCount(int inputCount) {
            this.inputCount = inputCount;
        }
    }
}
