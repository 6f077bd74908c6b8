/*
 * Holds price, diamond and rechargeLimit as strings, built either by parsing or by the
 * two-argument constructor.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class RechargeInfo {

    private String diamond;
    private String price;
    /**
     * No setter, so only the two-argument constructor or parsing sets it; a later setDiamond does
     * not update it.
     */
    private String rechargeLimit;

    public RechargeInfo() {
    }

    /**
     * The argument order is price then diamond, and rechargeLimit is copied from diamond, so new
     * RechargeInfo("6", "60") gives price "6", diamond "60" and rechargeLimit "60".
     */
    public RechargeInfo(String price, String diamond) {
        this.price = price;
        this.diamond = diamond;
        this.rechargeLimit = diamond;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRechargeLimit() {
        return rechargeLimit;
    }
}
