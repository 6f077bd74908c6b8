/*
 * BaseEvent subclass holding one public int scroll offset, zero by default.
 */
package com.melvifen.by.mvvm.event;

import com.p.component_data.event.BaseEvent;

public class RankScrollyEvent extends BaseEvent {

    public int mDpScrollY;
}
