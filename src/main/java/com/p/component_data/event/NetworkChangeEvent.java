/*
 * Carries a connection flag and an integer network status. Both can be changed with setters after
 * construction, so a receiver may see values that differ from those the event was built with.
 */
package com.p.component_data.event;

public class NetworkChangeEvent extends BaseEvent{

    private boolean isConnected;
    private int networkStatus;

    public NetworkChangeEvent(boolean isConnected, int networkStatus) {
        this.isConnected = isConnected;
        this.networkStatus = networkStatus;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public int getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(int networkStatus) {
        this.networkStatus = networkStatus;
    }
}
