/*
 * Callback a gift banner uses to ask its host to animate out the given slot.
 */
package com.melvifen.by.mvp.view.gift;

public interface GiftOutAnimListener {
    void startOutAnim(int index);
}
