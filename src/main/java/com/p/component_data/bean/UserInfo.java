package com.p.component_data.bean;

public class UserInfo extends BaseData {

    private MineInfo data;

    public MineInfo getData() {
        return data;
    }

    public void setData(MineInfo data) {
        this.data = data;
    }
}
