/*
 * Event with a single isLogin flag fixed at construction; there is no setter.
 */
package com.p.component_data.event;

/**
 * 用户资料改动后发出，让个人页重新读取本地用户信息。
 */
public class RefreshUserEvent extends BaseEvent {

    private boolean isLogin;

    public RefreshUserEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
