/*
 * Base of the response beans that extend it, holding the shared code and msg. Because the code
 * sits in this class, one check on getCode() works for every subclass regardless of its data type.
 */
package com.p.component_data.bean;

/**
 * 接口返回的公共部分：code 为 0 表示成功，msg 为服务端的提示。带数据的返回继承它，再加自己的 data。
 */
public class BaseData {

    /**
     * 用户被禁（登录被封），和 MySubscriber 里的 10055 一致
     */
    public static final int LOGIN_BAN = 10055;

    /**
     * Stays 0 when the key is missing, which reads the same as success.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
