/*
 * Holds an access result and a password string. isAccess is read through isAccess() and has no
 * setter, so it stays false unless parsing fills it.
 */
package com.p.component_data.bean;

/**
 * 接口 chat/checkRoomAccess 返回的数据，字段名就是返回 JSON 里的键。
 */
public class RoomLockInfo {

    private boolean isAccess;
    private String password;

    public boolean isAccess() {
        return isAccess;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
