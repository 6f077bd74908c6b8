/*
 * Holds one invitation code; it has only a getter and stays null until filled.
 */
package com.melvifen.by.mvvm.bean;


/**
 * OpenInstall 安装参数（JSON）里的邀请码
 */
public class GetInstallIniviteCodeBean {
    private String invitationCode;

    public String getInvitationCode() {
        return invitationCode;
    }
}
