package com.p.component_data.bean;

public class RoomLockInfo {

    private boolean isAccess;
    private String password;

    public boolean isAccess() {
        return isAccess;
    }

    public void setAccess(boolean isAccess) {
        this.isAccess = isAccess;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
