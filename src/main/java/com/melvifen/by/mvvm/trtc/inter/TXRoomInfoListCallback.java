/*
 * Single-method callback that reports a result code and message together with a list of room info
 * entries.
 */
package com.melvifen.by.mvvm.trtc.inter;

import com.melvifen.by.mvvm.bean.TXRoomInfo;

import java.util.List;

public interface TXRoomInfoListCallback {

    void onCallback(int code, String msg, List<TXRoomInfo> list);
}
