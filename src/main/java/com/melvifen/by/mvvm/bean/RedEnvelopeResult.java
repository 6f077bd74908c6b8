/*
 * Result of grabbing a red envelope; money is an int and reads 0 if the response leaves it out.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;

/**
 * 抢红包结果：抢到的星钻数
 */
public class RedEnvelopeResult extends BaseData {
    private int money;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
