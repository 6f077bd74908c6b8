/*
 * Wraps one DynamicBean as the data payload of a BaseData response; data is null until set.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.DynamicBean;

public class NewDynamicDetailBean extends BaseData {

    private DynamicBean data;

    public DynamicBean getData() {
        return data;
    }

    public void setData(DynamicBean data) {
        this.data = data;
    }
}
