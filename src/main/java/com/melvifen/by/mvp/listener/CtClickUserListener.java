/*
 * Same shape as ClickUserListener: one method that takes an int uid.
 */
package com.melvifen.by.mvp.listener;

/**
 * @Description: 点击用户回调
 */
public interface CtClickUserListener {
    void clickUser(int uid);
}
