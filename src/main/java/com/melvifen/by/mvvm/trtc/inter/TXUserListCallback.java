/*
 * Single-method callback that reports a result code and message together with a list of user info
 * entries.
 */
package com.melvifen.by.mvvm.trtc.inter;

import com.melvifen.by.mvvm.bean.TXUserInfo;

import java.util.List;

public interface TXUserListCallback {

    void onCallback(int code, String msg, List<TXUserInfo> list);
}
