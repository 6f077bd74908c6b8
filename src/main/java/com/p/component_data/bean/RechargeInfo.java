package com.p.component_data.bean;

public class RechargeInfo {

    private String diamond;
    private String price;
    private String rechargeLimit;

    public RechargeInfo() {
    }

    public RechargeInfo(String price, String diamond) {
        this.price = price;
        this.diamond = diamond;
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

    public void setRechargeLimit(String rechargeLimit) {
        this.rechargeLimit = rechargeLimit;
    }
}
