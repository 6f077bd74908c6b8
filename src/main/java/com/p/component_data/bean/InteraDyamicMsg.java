/*
 * Holds a short reference to a post: its int id, a cover string and its content text, each a plain
 * field with a getter and setter.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class InteraDyamicMsg {

    private String cover;
    private String dynamicContent;
    /**
     * Defaults to 0 when never set.
     */
    private int id;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
