package com.melvifen.by.pay;

/**
 * 支付结果回调。AliPayUtil 在主线程回调：9000 走 Succeess，其余（失败、取消、处理中）走 Error。
 */
public interface PayCallback {

    void Succeess();

    void Error();
}
