package com.p.component_data.bean;

public class SilenceInfo {

    public String silenceName;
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
