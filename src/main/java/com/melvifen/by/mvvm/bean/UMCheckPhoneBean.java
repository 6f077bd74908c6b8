/*
 * Two-string holder for a phone-number lookup result: a status code and a token. Both stay null
 * until set, and neither is checked.
 */
package com.melvifen.by.mvvm.bean;


/**
 * 友盟一键登录的取号结果（JSON），token 交给服务端换手机号
 */
public class UMCheckPhoneBean {
    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
