/*
 * Holds a title, description and int icon for one entry.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class NobilityAuthorityInfo {

    private String desc;
    private int icon;
    private String title;

    /**
     * Arguments come as title, desc, icon, not in field order; there is no no-argument
     * constructor, so every instance is built with all three.
     */
    public NobilityAuthorityInfo(String title, String desc, int icon) {
        this.title = title;
        this.desc = desc;
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
