/*
 * Carries no data; the event's type alone is the signal.
 */
package com.p.component_data.event;

public class NewOrderEvent extends BaseEvent {

    public NewOrderEvent() {
    }

}
