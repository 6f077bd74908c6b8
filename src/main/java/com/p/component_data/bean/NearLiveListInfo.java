package com.p.component_data.bean;

public class NearLiveListInfo extends BaseData {
}
