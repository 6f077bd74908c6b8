/*
 * Order-list response: BaseData plus one DataBean, which holds a list of OrderListBean rows. Each
 * row carries order data like OrderInfo's plus an avatar, a price and a unit, but types differ:
 * price and underUid are Strings here, while OrderInfo has an int underUid and no price. Reach a
 * row as getData().getOrderList().get(i); data and orderList are null until set, so guard both
 * before indexing.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 order/getHostOrderlist、order/getOrderlist 返回的数据，字段名就是返回 JSON 里的键。
 */
public class OrderListInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * orderList has no setter; getOrderList returns the stored list itself, so changes a
         * caller makes to it show in this DataBean.
         */
        private List<DataBean.OrderListBean> orderList;

        public List<DataBean.OrderListBean> getOrderList() {
            return orderList;
        }

        /**
         * One order row; each of its fields has a getter and a setter, and there are no derived
         * values.
         */
        public static class OrderListBean {

            private int buyCount;
            private String createTime;
            private String gameName;
            private String headPortrait;
            private String icon;
            private String nickname;
            private String note;
            private int oid;
            /**
             * price is a String while totalMoney is a double, so comparing or summing them needs
             * Double.parseDouble on price first, which throws NumberFormatException for
             * non-numeric text and NullPointerException for null.
             */
            private String price;
            /**
             * serviceScore and status are ints that default to 0, so an unset value cannot be told
             * apart from a real 0.
             */
            private int serviceScore;
            private String startTime;
            private int status;
            private double totalMoney;
            private int uid;
            /**
             * underUid is a String here; turning it into OrderInfo's int underUid needs
             * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
             */
            private String underUid;
            /**
             * unit is free text kept beside price; nothing in this class joins the two.
             */
            private String unit;
            private String why;

            public int getBuyCount() {
                return buyCount;
            }

            public void setBuyCount(int buyCount) {
                this.buyCount = buyCount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public int getOid() {
                return oid;
            }

            public void setOid(int oid) {
                this.oid = oid;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getServiceScore() {
                return serviceScore;
            }

            public void setServiceScore(int serviceScore) {
                this.serviceScore = serviceScore;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(double totalMoney) {
                this.totalMoney = totalMoney;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getUnderUid() {
                return underUid;
            }

            public void setUnderUid(String underUid) {
                this.underUid = underUid;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getWhy() {
                return why;
            }

            public void setWhy(String why) {
                this.why = why;
            }
        }
    }
}
