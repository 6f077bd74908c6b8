/*
 * Carries a single code string that is fixed at construction and has no setter.
 */
package com.p.component_data.event;

public class WxCodeEvent {
    private String code;

    public WxCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
