/*
 * Holds a name and a long time value. Both fields are public, so they can be read or written
 * directly as well as through the accessors.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class SilenceInfo {

    public String silenceName;
    /**
     * A long, so whole numbers above 2147483647 fit without overflow.
     */
    public long silenceTime;

    public String getSilenceName() {
        return silenceName;
    }

    public void setSilenceName(String silenceName) {
        this.silenceName = silenceName;
    }

    public long getSilenceTime() {
        return silenceTime;
    }

    public void setSilenceTime(long silenceTime) {
        this.silenceTime = silenceTime;
    }
}
