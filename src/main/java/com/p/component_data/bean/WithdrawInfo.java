/*
 * Withdrawal list response: a list of CashOutListBean entries and an int total; the list has no
 * setter and stays null when its key is absent.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 user/queryCashOut 返回的数据，字段名就是返回 JSON 里的键。
 */
public class WithdrawInfo {

    private List<CashOutListBean> cashOutList;
    private int total;

    public List<CashOutListBean> getCashOutList() {
        return cashOutList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
