/*
 * Carries one of four section types and an unread count held as a long; toString prints both
 * fields.
 */
package com.p.component_data.event;

public class NewMessageEvent {
    public type mType;
    public long unRead;

    public enum type {
        Home, Play, Friend, Mine
    }

    public NewMessageEvent(type type, long unRead) {
        mType = type;
        this.unRead =unRead;
    }

    @Override
    public String toString() {
        return "NewMessageEvent{" +
                "mType=" + mType +
                ", unRead=" + unRead +
                '}';
    }
}
