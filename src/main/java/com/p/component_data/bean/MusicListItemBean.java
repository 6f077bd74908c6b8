/*
 * One song entry with id, name, singer and url, plus an isChecked flag; plain fields with
 * accessors.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class MusicListItemBean {

    private int id;
    /**
     * isChecked is false until set; setChecked changes it on this object, so every list holding
     * the same item sees the new state.
     */
    private boolean isChecked;
    private String name;
    private String singer;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
