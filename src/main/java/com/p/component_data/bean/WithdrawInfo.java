package com.p.component_data.bean;

import java.util.List;

public class WithdrawInfo {

    private List<CashOutListBean> cashOutList;
    private int total;

    public List<CashOutListBean> getCashOutList() {
        return cashOutList;
    }

    public void setCashOutList(List<CashOutListBean> cashOutList) {
        this.cashOutList = cashOutList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
