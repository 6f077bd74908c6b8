/*
 * Response holding a payment string in data and the server's order id, with code and msg inherited
 * from BaseData.
 */
package com.p.component_data.bean;

/**
 * 接口 order/generateOrder、user/buyNobility、user/topUp 返回的数据，字段名就是返回 JSON 里的键。
 */
public class AliPayInfo extends BaseData {

    private String data;
    /**
     * A long, so ids beyond int range parse without overflow.
     */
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
