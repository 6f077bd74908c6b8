package com.melvifen.by.mvvm.event;

import com.p.component_data.event.BaseEvent;

/**
 * Marker event with no fields; only its type distinguishes it from other BaseEvents.
 */
public class updateWashBean extends BaseEvent {
}
