/*
 * Plain event, not a BaseEvent, carrying an int type field that defaults to zero.
 */
package com.melvifen.by.mvvm.event;

public class ExploreAutoOptEvent {

    public int type = 0;
}
