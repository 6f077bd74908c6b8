/*
 * BaseData response whose data object is read as a full MineInfo.
 */
package com.p.component_data.bean;

/**
 * 接口 user/getUserInfo 返回的数据，字段名就是返回 JSON 里的键。
 */
public class UserInfo extends BaseData {

    private MineInfo data;

    public MineInfo getData() {
        return data;
    }

    public void setData(MineInfo data) {
        this.data = data;
    }
}
