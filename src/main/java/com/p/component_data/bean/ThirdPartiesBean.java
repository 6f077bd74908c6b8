/*
 * Extends MineInfo with one extra string field, data, read from the same login response as the
 * inherited user fields.
 */
package com.p.component_data.bean;

/**
 * 接口 user/qqLogin、user/wcLogin 返回的数据，字段名就是返回 JSON 里的键。
 */
public class ThirdPartiesBean extends MineInfo {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
