/*
 * Carries no data; the event's type alone is the signal.
 */
package com.p.component_data.event;

public class RefreshWalletEvent {
    public RefreshWalletEvent() {
    }
}
