/*
 * No constructor; the type stays null and code stays 0 until the public fields are assigned.
 */
package com.p.component_data.event;

public class PayEvent {
    public payType mPayType;
    public int code;

    public enum payType {
        ali, wx,dimond
    }
}
