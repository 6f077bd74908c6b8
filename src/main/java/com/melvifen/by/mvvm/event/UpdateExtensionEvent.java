/*
 * Empty subclass of BaseData rather than BaseEvent; it adds no members.
 */
package com.melvifen.by.mvvm.event;

import com.p.component_data.bean.BaseData;

public class UpdateExtensionEvent extends BaseData {
}
