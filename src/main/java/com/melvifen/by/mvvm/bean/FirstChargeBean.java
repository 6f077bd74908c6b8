/*
 * Response model whose int data says whether the user has made a first top-up; unset, it reads 0.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;

/**
 * 是否已首充：0 未充 1 已充
 */
public class FirstChargeBean extends BaseData {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
