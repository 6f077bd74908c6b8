/*
 * Retrofit declarations for circle lists, deleting dynamic comments and collecting rooms.
 * updateCircleList sends a body with PUT yet decodes the same CircleTabListBean as the list read,
 * and setCollectCt repeats the chat-room interface's endpoint.
 */
package com.melvifen.by.mvvm.apiservice;

import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvvm.bean.CircleTabListBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface ApiDynamicService {


    @GET("circle/list")
    Flowable<CircleTabListBean> circleList(@QueryMap Map<String, Object> params);

    @PUT("circle/update")
    Flowable<CircleTabListBean> updateCircleList(@Body RequestBody body);

    @GET("dynamic/deleteDynamicComment")
    Flowable<BaseData> deleteDynamicComment(@QueryMap Map<String, Object> params);

    @GET("chat/collectionChatRoom")
    Flowable<BaseData> setCollectCt(@QueryMap Map<String,Object> params);
}
