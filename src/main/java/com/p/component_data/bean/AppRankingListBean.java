/*
 * Ranking payload where dataList holds the ranked entries and rankingListDto a separate
 * PankingInfoBean. It does not extend BaseData, so it carries no code or msg of its own.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 user/rankingList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class AppRankingListBean {

    private List<RankingListBean> dataList;
    /**
     * Has no setter, so it is filled by reflection-based parsing such as Gson.
     */
    private PankingInfoBean rankingListDto;

    public List<RankingListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<RankingListBean> dataList) {
        this.dataList = dataList;
    }

    public PankingInfoBean getRankingListDto() {
        return rankingListDto;
    }
}
