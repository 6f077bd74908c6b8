/*
 * Wraps a list of BlackListBean entries under dataList; the getter returns the same list reference
 * the setter was given, so edits through either reference are shared.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 user/getBlackList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class BlackListResult {

    private List<BlackListBean> dataList;

    public List<BlackListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<BlackListBean> dataList) {
        this.dataList = dataList;
    }
}
