package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 user/rankingList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class AppRoomRankingListBean {
}
