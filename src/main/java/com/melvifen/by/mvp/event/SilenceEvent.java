package com.melvifen.by.mvp.event;

import com.p.component_data.event.BaseEvent;

/**
 * @description 禁言和解除禁言
 */

public class SilenceEvent extends BaseEvent {
}
