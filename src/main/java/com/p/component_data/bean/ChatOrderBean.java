/*
 * Carries a single DataBean under data for one order: the ids oid, uid and underUid, a buy count,
 * a game name, an icon, a nickname and a double totalMoney. Each field is set and read through
 * plain accessors with no validation or derived values.
 */
package com.p.component_data.bean;

/**
 * 接口 order/orderListForMessageNew 返回的数据，字段名就是返回 JSON 里的键。
 */
public class ChatOrderBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The int fields default to 0 and the String fields to null until their setters run, so a
     * caller cannot tell a missing value from a real zero.
     */
    public static class DataBean {

        private int buyCount;
        private String gameName;
        private String icon;
        private String nickname;
        private int oid;
        /**
         * totalMoney is held as a double, not a decimal type, and is returned exactly as stored.
         */
        private double totalMoney;
        private int uid;
        private int underUid;

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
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

        public int getOid() {
            return oid;
        }

        public void setOid(int oid) {
            this.oid = oid;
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

        public int getUnderUid() {
            return underUid;
        }

        public void setUnderUid(int underUid) {
            this.underUid = underUid;
        }
    }
}
