/*
 * One process-wide instance, reached only through the static methods, holds the observer list, the
 * last reported network type and a registered flag. registerObserver adds an observer and, when it
 * can get a context from that observer, registers the instance for connectivity broadcasts.
 * onReceive reads the current type, and notifyObservers passes it on only when it differs from the
 * last one. Observers run on a snapshot of the list.
 */
package com.p.component_base.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;

import com.p.component_base.observer.NetStateChangeObserver;
import com.p.component_base.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听 CONNECTIVITY_CHANGE，网络断开时通知观察者 onNetDisconnected，连上时 onNetConnected(网络类型)。
 * 页面在 onResume/onStop 里 registerObserver/unregisterObserver。接收器本身第一次有观察者时
 * 用 application context 动态注册（静态注册的 CONNECTIVITY_CHANGE 在 7.0 以后收不到），也可以
 * 直接调用 registerReceiver。
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * Same string as ConnectivityManager.CONNECTIVITY_ACTION. onReceive accepts either.
     */
    private static final String ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    private static class InstanceHolder {
        /**
         * Built on first use of the holder. Class initialisation ensures it is created only once.
         */
        private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    }

    private final List<NetStateChangeObserver> mObservers = new ArrayList<>();
    /**
     * Last type seen. It is null until registerReceiver records the state at registration time.
     */
    private NetworkUtils.NetworkType mType = null;
    /**
     * Guarded by the synchronized static methods, so repeated calls register the receiver at most
     * once.
     */
    private boolean mRegistered;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION.equals(intent.getAction()) || ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkUtils.NetworkType type = NetworkUtils.getNetworkStatus(context);
            notifyObservers(type);
        }
    }

    public static synchronized void registerReceiver(Context context) {
        NetStateChangeReceiver receiver = InstanceHolder.INSTANCE;
        if (receiver.mRegistered) {
            return;
        }
        // 记下当前状态，注册时马上收到的那次粘性广播就不会当成变化
        receiver.mType = NetworkUtils.getNetworkStatus(context);
        IntentFilter filter = new IntentFilter(ACTION);
        // The application context keeps the registration alive beyond the page whose context was
        // passed in.
        context.getApplicationContext().registerReceiver(receiver, filter);
        receiver.mRegistered = true;
    }

    public static synchronized void unRegisterReceiver(Context context) {
        NetStateChangeReceiver receiver = InstanceHolder.INSTANCE;
        if (!receiver.mRegistered) {
            return;
        }
        context.getApplicationContext().unregisterReceiver(receiver);
        receiver.mRegistered = false;
    }

    /**
     * 同一个观察者只加一次
     */
    public static void registerObserver(NetStateChangeObserver observer) {
        if (observer == null) {
            return;
        }
        Context context = null;
        // Only an Activity or an attached Fragment yields a context. Other observers are still
        // added, but they rely on the receiver being registered elsewhere.
        if (observer instanceof Activity) {
            context = (Context) observer;
        } else if (observer instanceof Fragment) {
            context = ((Fragment) observer).getContext();
        }
        if (context != null) {
            registerReceiver(context);
        }
        List<NetStateChangeObserver> observers = InstanceHolder.INSTANCE.mObservers;
        // Locks the same list that notifyObservers copies under the lock.
        synchronized (observers) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    /**
     * Removing the last observer leaves the receiver registered. Only unRegisterReceiver stops the
     * broadcasts.
     */
    public static void unregisterObserver(NetStateChangeObserver observer) {
        if (observer == null) {
            return;
        }
        List<NetStateChangeObserver> observers = InstanceHolder.INSTANCE.mObservers;
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /**
     * 类型没变时不重复通知（比如注册时收到的那次粘性广播）
     */
    private void notifyObservers(NetworkUtils.NetworkType networkType) {
        // Example: the same type twice in a row notifies nobody. A connected type followed by
        // NETWORK_NO calls onNetDisconnected once on each observer.
        if (mType == networkType) {
            return;
        }
        mType = networkType;
        List<NetStateChangeObserver> copy;
        synchronized (mObservers) {
            // A snapshot, so an observer that unregisters during its callback does not disturb
            // this loop.
            copy = new ArrayList<>(mObservers);
        }
        for (NetStateChangeObserver observer : copy) {
            // Every type other than NETWORK_NO counts as connected.
            if (networkType == NetworkUtils.NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(networkType);
            }
        }
    }
}
