/*
 * Empty BaseEvent subtype; the class alone is the signal, with no payload.
 */
package com.melvifen.by.mvp.event;

import com.p.component_data.event.BaseEvent;

public class BannerRefreshEvent extends BaseEvent {
}
