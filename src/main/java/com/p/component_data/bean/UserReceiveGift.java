/*
 * Gift wall summary: a total plus a list of rows, each row giving a gift's name, image and an int
 * count.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 user/giftWall 返回的数据，字段名就是返回 JSON 里的键。
 */
public class UserReceiveGift {

    private List<ListBean> list;
    /**
     * total is a String, not a number, so it is kept as the text the server sends and needs
     * parsing before any arithmetic.
     */
    private String total;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One gift entry; giftCount is a primitive int and reads as 0 if the key is absent.
     */
    public static class ListBean {

        private int giftCount;
        private String giftImg;
        private String giftName;

        public int getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(int giftCount) {
            this.giftCount = giftCount;
        }

        public String getGiftImg() {
            return giftImg;
        }

        public void setGiftImg(String giftImg) {
            this.giftImg = giftImg;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }
    }
}
