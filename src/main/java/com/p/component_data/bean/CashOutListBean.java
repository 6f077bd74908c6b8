/*
 * Holds one record with a creation time string, a double amount, a remarks string and two int
 * codes, status and type, whose meanings this class does not interpret.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class CashOutListBean {

    private String createtime;
    private double money;
    private String remarks;
    /**
     * status and type are plain ints with no range check here, so any value passed to their
     * setters is kept as given.
     */
    private int status;
    private int type;

    public String getCreatetime() {
        return createtime;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
