/*
 * Single-method callback that reports an integer result code with a message string.
 */
package com.melvifen.by.mvvm.trtc.inter;

public interface TXCallback {
    void onCallback(int code, String msg);
}
