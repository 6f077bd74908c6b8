/*
 * Response model whose data is the matched room number as a String; a caller that needs an int
 * must parse it and handle null.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;

/**
 * 匹配到的房间号
 */
public class MatchFindBean extends BaseData {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
