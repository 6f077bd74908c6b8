/*
 * One report reason: an int id and an item string; item has a getter only.
 */
package com.p.component_data.bean;

/**
 * 接口 accuse/getReport 返回的数据，字段名就是返回 JSON 里的键。
 */
public class ReportReason {

    private int id;
    private String item;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItem() {
        return item;
    }
}
