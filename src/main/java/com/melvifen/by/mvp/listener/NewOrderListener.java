/*
 * Callback with one no-argument method, newAddOrder, that carries no data.
 */
package com.melvifen.by.mvp.listener;

public interface NewOrderListener {
    void newAddOrder();
}
