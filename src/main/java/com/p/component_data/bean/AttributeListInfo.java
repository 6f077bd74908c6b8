/*
 * Adds a list of CommonContributeListBean entries, in a field named data, to what BaseData holds.
 */
package com.p.component_data.bean;

import java.util.List;

public class AttributeListInfo extends BaseData {

    private List<CommonContributeListBean> data;

    public List<CommonContributeListBean> getData() {
        return data;
    }

    public void setData(List<CommonContributeListBean> data) {
        this.data = data;
    }

}
