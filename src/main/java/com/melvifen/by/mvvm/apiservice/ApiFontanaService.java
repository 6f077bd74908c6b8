/*
 * Declares Retrofit endpoints under trevFountain/ that each return an RxJava Flowable of a
 * response bean. The three GET calls send their map as query parameters and pass a token header on
 * every call. makeWish instead posts a RequestBody that the caller builds.
 */
package com.melvifen.by.mvvm.apiservice;

import com.melvifen.by.mvvm.bean.FonanDetailsBean;
import com.melvifen.by.mvvm.bean.UserBackpackBean;
import com.melvifen.by.mvvm.bean.WishRecordBean;
import com.melvifen.by.mvvm.bean.WishResultBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiFontanaService {

    @GET("trevFountain/detail")
    Flowable<FonanDetailsBean> detail(@QueryMap Map<String, Object> map,@Header("token") String token);

    @GET("trevFountain/recordList")
    Flowable<WishRecordBean> recordList(@QueryMap Map<String, Object> map,@Header("token") String token);

    @GET("trevFountain/userBackpack")
    Flowable<UserBackpackBean> userBackpack(@QueryMap Map<String, Object> map,@Header("token") String token);

    /**
     * Unlike the three GETs, this call declares no token header, so the body's content and media
     * type come entirely from the RequestBody the caller builds.
     */
    @POST("trevFountain/makeWish")
    Flowable<WishResultBean> makeWish(@Body RequestBody requestBody);


}
