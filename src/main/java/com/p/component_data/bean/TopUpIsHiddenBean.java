/*
 * Wraps a BaseData response whose data object carries a single int isHidden; DataBean has no
 * setter, so only deserialization fills it.
 */
package com.p.component_data.bean;

/**
 * 接口 user/topUpIsHidden 返回的数据，字段名就是返回 JSON 里的键。
 */
public class TopUpIsHiddenBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int isHidden;

        public int getIsHidden() {
            return isHidden;
        }
    }
}
