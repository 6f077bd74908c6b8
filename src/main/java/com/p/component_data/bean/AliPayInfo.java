package com.p.component_data.bean;

public class AliPayInfo extends BaseData {

    private String data;
    private long orderId;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
