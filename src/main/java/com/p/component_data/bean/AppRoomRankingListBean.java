package com.p.component_data.bean;

public class AppRoomRankingListBean {
}
