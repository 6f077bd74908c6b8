/*
 * Callback that reports an int result code through its single method.
 */
package com.melvifen.by.mvp.listener;

public interface DIsposableListener {
    void  result(int code);
}
