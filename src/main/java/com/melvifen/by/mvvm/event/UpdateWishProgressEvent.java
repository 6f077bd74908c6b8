package com.melvifen.by.mvvm.event;

import com.p.component_data.event.BaseEvent;

/**
 * Marker event with no fields; only its class, a BaseEvent subclass, carries meaning.
 */
public class UpdateWishProgressEvent extends BaseEvent {
    // 刷新愿望池进度
}
