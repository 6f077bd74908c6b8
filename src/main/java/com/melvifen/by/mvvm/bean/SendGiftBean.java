/*
 * Send-gift result. data holds a DataBean whose int diamond is the balance after sending and reads
 * 0 if absent. data itself can be null, so check it before reading diamond.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;

/**
 * 送礼结果：送完后的星钻余额
 */
public class SendGiftBean extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int diamond;

        public int getDiamond() {
            return diamond;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }
    }
}
