package com.p.component_data.bean;

public class SendMsgResult extends BaseData {
}
