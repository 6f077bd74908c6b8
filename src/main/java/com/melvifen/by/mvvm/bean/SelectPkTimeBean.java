/*
 * PK duration option for a picker; it does not extend BaseData, and its constructor fills all
 * three fields.
 */
package com.melvifen.by.mvvm.bean;


/**
 * PK 时长选项：duration 分钟，0 为自定义
 */
public class SelectPkTimeBean {
    private int duration;
    private boolean select;
    private String text;

    public SelectPkTimeBean(int duration, boolean select) {
    this.duration = duration;
    this.select = select;
    // The label is fixed at construction: 0 gives "自定义" and 5 gives "5分钟". setDuration does not
    // refresh text, so change both together.
    this.text = duration == 0 ? "自定义" : duration + "分钟";
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
