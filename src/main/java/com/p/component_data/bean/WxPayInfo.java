/*
 * Payment order response: data holds the payment parameters as strings, and orderId is read from
 * the top level of the JSON next to data, not from inside it.
 */
package com.p.component_data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 接口 order/generateOrder、user/buyNobility、user/topUp 返回的数据，字段名就是返回 JSON 里的键。
 */
public class WxPayInfo extends BaseData {

    private DataBean data;
    /**
     * long, so order ids beyond the int range still fit.
     */
    private long orderId;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public static class DataBean {

        private String appid;
        private String noncestr;
        /**
         * package is a Java keyword and cannot be a field name, so SerializedName maps the JSON
         * key "package" onto packageValue.
         */
        @SerializedName("package")
        private String packageValue;
        private String partnerid;
        private String prepayid;
        /**
         * sign is the only field in DataBean with a setter; the others are filled only from JSON.
         */
        private String sign;
        /**
         * timestamp is a String like the other fields, kept as text rather than a number.
         */
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
