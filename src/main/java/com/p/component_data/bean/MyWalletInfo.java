/*
 * Wallet response: one DataBean added to BaseData, holding the linked Alipay account, a canCarry
 * int and diamond and luckyStar balances as doubles.
 */
package com.p.component_data.bean;

/**
 * 接口 user/queryUserWallet 返回的数据，字段名就是返回 JSON 里的键。
 */
public class MyWalletInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * alipayacount and canCarry have getters only; diamond here is a double, whereas MineInfo
         * stores its diamond as a String.
         */
        private String alipayacount;
        private int canCarry;
        private double diamond;
        private double luckyStar;

        public String getAlipayacount() {
            return alipayacount;
        }

        public int getCanCarry() {
            return canCarry;
        }

        public double getDiamond() {
            return diamond;
        }

        public void setDiamond(double diamond) {
            this.diamond = diamond;
        }

        public double getLuckyStar() {
            return luckyStar;
        }

        public void setLuckyStar(double luckyStar) {
            this.luckyStar = luckyStar;
        }
    }
}
