/*
 * Holds only the outer status of a response: code is kept as text, so compare it as a string, and
 * the message is beside it.
 */
package com.melvifen.by.mvp.model;

/**
 * 猜你喜欢接口的外层（code 为字符串），列表由 PlayFragment 自己从 JSON 里取。
 */
public class NewYouLike {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
