/*
 * Reads ranking data from one endpoint into two differently typed BaseObject responses.
 */
package com.melvifen.by.mvvm.apiservice;

import com.p.component_data.bean.AppRankingListBean;
import com.p.component_data.bean.AppRoomRankingListBean;
import com.p.component_data.bean.BaseObject;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AppRankingListService {

    @GET("user/rankingList")
    Flowable<BaseObject<AppRankingListBean>> getRankingList(@QueryMap Map<String, Object> map);

    /**
     * Both methods call user/rankingList. The method chosen only decides whether the JSON is read
     * as AppRankingListBean or AppRoomRankingListBean, so the query map must request the matching
     * kind.
     */
    @GET("user/rankingList")
    Flowable<BaseObject<AppRoomRankingListBean>> getRoomRankingList(@QueryMap Map<String, Object> map);

}
