package com.melvifen.by.mvvm.event;

import com.p.component_data.event.BaseEvent;

/**
 * Marker event with no fields; everything it has comes from BaseEvent.
 */
public class HomeCommentRefreshEvent extends BaseEvent {
}
