/*
 * Carries the exploration rule text as a single string in data, null until set.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;

/**
 * 星际探索规则文字
 */
public class ExploreRuleBean extends BaseData {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
