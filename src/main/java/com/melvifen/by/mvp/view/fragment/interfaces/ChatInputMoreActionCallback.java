/*
 * Declares two no-argument callbacks, newOrder and sendCard, for an implementer to handle.
 */
package com.melvifen.by.mvp.view.fragment.interfaces;

public interface ChatInputMoreActionCallback {
    void newOrder();
    void sendCard();
}
