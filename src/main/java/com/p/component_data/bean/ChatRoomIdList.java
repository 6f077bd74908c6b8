/*
 * Carries data as a list of boxed Integer values, so an element may be null and unboxing it to an
 * int would then throw.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 chat/availableRoomList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class ChatRoomIdList extends BaseData {

    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
