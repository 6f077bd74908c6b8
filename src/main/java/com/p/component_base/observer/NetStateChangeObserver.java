/*
 * Two callbacks: one when the network is lost, and one with the new type when a connection appears
 * or its type changes.
 */
package com.p.component_base.observer;

import com.p.component_base.utils.NetworkUtils;

/**
 * 网络变化的观察者，由 NetStateChangeReceiver 通知。
 */
public interface NetStateChangeObserver {

    void onNetDisconnected();

    void onNetConnected(NetworkUtils.NetworkType networkType);
}
