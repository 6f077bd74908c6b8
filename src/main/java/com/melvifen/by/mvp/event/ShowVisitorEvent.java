/*
 * BaseEvent subtype carrying one public int uid, which the poster sets.
 */
package com.melvifen.by.mvp.event;

import com.p.component_data.event.BaseEvent;

public class ShowVisitorEvent extends BaseEvent {
    public int uid;
}
