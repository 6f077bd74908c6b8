/*
 * Marker event with no fields; everything it has comes from BaseEvent.
 */
package com.melvifen.by.mvvm.event;

import com.p.component_data.event.BaseEvent;

public class DynamicEvent extends BaseEvent {
}
