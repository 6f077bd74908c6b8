package com.melvifen.by.mvp.event;

import com.p.component_data.event.BaseEvent;

/**
 * @Description: 青少年模式设置成功
 */
public class YouthModeSetSuccess extends BaseEvent {
}
