/*
 * A plain mutable holder for one notification entry, filled through setters and read through
 * getters, with no checks on any value.
 */
package com.melvifen.by.mvp.bean;

/**
 * 系统通知的一条消息：标题、内容和时间（秒，取自 IM 消息）。
 */
public class SystemInfoBean {

    private String title;
    private String msg;
    /**
     * DateUtils works in milliseconds, so a value stored here in seconds must be multiplied by
     * 1000 before it is passed there.
     */
    private long time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
