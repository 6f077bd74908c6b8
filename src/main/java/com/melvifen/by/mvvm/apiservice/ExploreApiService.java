/*
 * Declares Retrofit calls under spatiotemporal/ for stage, reward preview, explore, records, rule
 * text and getSourceStone. It also declares calls under appspatiotemporalmart/ for the item list,
 * exchange records and exchangeProp. Each method returns an RxJava Flowable of its bean. GET calls
 * send their map as query parameters, while explore, exchangeProp and getSourceStone POST a
 * RequestBody built by the caller.
 */
package com.melvifen.by.mvvm.apiservice;

import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvvm.bean.BuyRecordBean;
import com.melvifen.by.mvvm.bean.ExploreListBean;
import com.melvifen.by.mvvm.bean.ExploreOptBean;
import com.melvifen.by.mvvm.bean.ExploreQueryUserBean;
import com.melvifen.by.mvvm.bean.ExploreRuleBean;
import com.melvifen.by.mvvm.bean.FragmentStarWorldBean;
import com.melvifen.by.mvvm.bean.RewardPreViewListBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * exchangeProp alone carries a fixed Content-type header. Retrofit applies that header over the
 * body's own media type, so the request is always labelled JSON in UTF-8 even if the RequestBody
 * was created with another type. getSourceStone is a POST despite its name, so its parameters go
 * in the body, not the URL.
 */
public interface ExploreApiService {

    /**
     * 获取用户探星阶段
     *
     * @param map
     * @return
     */
    @GET("spatiotemporal/queryUserStage")
    Flowable<ExploreQueryUserBean> queryUserStage(@QueryMap Map<String, Object> map);

    /**
     * 道具奖池
     */
    @GET("spatiotemporal/rewardPreview")
    Flowable<RewardPreViewListBean> rewardPreview(@QueryMap Map<String, Object> map);

    /**
     * 探星
     */
    @POST("spatiotemporal/explore")
    Flowable<ExploreOptBean> explore(@Body RequestBody requestBody);

    /**
     * 探星记录
     */
    @GET("spatiotemporal/exploreRecordList")
    Flowable<ExploreListBean> exploreRecordList(@QueryMap Map<String, Object> map);

    /**
     * 获取奖池文案
     */
    @GET("spatiotemporal/getRuleText")
    Flowable<ExploreRuleBean> getRuleText(@QueryMap Map<String, Object> map);

    /**
     * 获取记录物品列表
     */
    @GET("appspatiotemporalmart/getList")
    Flowable<FragmentStarWorldBean> getMarkList(@QueryMap Map<String, Object> map);

    /**
     * 获取兑换记录
     */
    @GET("appspatiotemporalmart/getExchangeRecord")
    Flowable<BuyRecordBean> getExchangeRecord(@QueryMap Map<String, Object> map);

    /**
     * 兑换道具
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("appspatiotemporalmart/exchangeProp")
    Flowable<BaseData> exchangeProp(@Body RequestBody requestBody);

    /**
     * 领取原石
     */
    @POST("spatiotemporal/getSourceStone")
    Flowable<BaseData> getSourceStone(@Body RequestBody requestBody);

}
