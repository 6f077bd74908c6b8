/*
 * Generic response holder where the payload type is a type parameter, so one class covers any data
 * shape. The fields are public and also have accessors, so callers can use either.
 */
package com.p.component_data.bean;

/**
 * 接口返回的通用包装：{"code":0,"msg":"","data":T}。字段是 public 的，调用方直接读 code 和 msg。
 */
public class BaseObject<T> {

    public int code;
    public String msg;
    /**
     * Stays null when the response has no data key.
     */
    public T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
