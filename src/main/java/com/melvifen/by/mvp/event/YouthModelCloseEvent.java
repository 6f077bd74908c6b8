/*
 * Empty marker class; unlike the other event classes it does not extend BaseEvent.
 */
package com.melvifen.by.mvp.event;

public class YouthModelCloseEvent {
}
