/*
 * BaseEvent subclass carrying a public UserInfo reference, null until a sender sets it.
 */
package com.melvifen.by.mvvm.event;

import com.p.component_data.bean.UserInfo;
import com.p.component_data.event.BaseEvent;

public class UpdateUserEvent extends BaseEvent {
    // 更新全局用户信息

    public UserInfo mUserInfo;
}
