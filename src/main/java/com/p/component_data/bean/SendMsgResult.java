package com.p.component_data.bean;

/**
 * 接口 user/sendMsg 返回的数据，字段名就是返回 JSON 里的键。
 */
public class SendMsgResult extends BaseData {
}
