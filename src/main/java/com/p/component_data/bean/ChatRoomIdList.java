package com.p.component_data.bean;

import java.util.List;

public class ChatRoomIdList extends BaseData {

    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
