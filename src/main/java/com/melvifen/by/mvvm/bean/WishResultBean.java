package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;

/**
 * 许愿结果，只看 code / msg
 */
public class WishResultBean extends BaseData {
}
