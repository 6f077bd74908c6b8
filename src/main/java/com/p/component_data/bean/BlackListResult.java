package com.p.component_data.bean;

import java.util.List;

public class BlackListResult {

    private List<BlackListBean> dataList;

    public List<BlackListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<BlackListBean> dataList) {
        this.dataList = dataList;
    }
}
