/*
 * Manages playlists and songs through chat/ endpoints that use GET, POST, PUT and DELETE, each
 * returning an RxJava Flowable. Reads are GETs with query maps, while creating a playlist and
 * adding a song POST a body. Renaming a playlist and moving songs PUT a body. Both deletions send
 * DELETE with their parameters in the query string rather than a body.
 */
package com.melvifen.by.mvvm.apiservice;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.MusicListBean;
import com.p.component_data.bean.MyMusicListBean;
import com.p.component_data.bean.MyMusicListItemBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

/**
 * getAllPlayList wraps a List of MyMusicListItemBean in BaseObject, while getPlayList and
 * getSongList wrap single beans. Callers therefore unwrap a list only for getAllPlayList.
 */
public interface MusicManagerService {


    /**
     * 全部歌单列表
     */
    @GET("chat/getAllPlayList")
    Flowable<BaseObject<List<MyMusicListItemBean>>> getAllPlayList(@QueryMap Map<String, Object> map);

    /**
     * 歌单名称列表
     */
    @GET("chat/getPlayList")
    Flowable<BaseObject<MyMusicListBean>> getPlayList(@QueryMap Map<String, Object> map);

    /**
     * 歌单列表
     */

    @GET("chat/songList")
    Flowable<BaseObject<MusicListBean>> getSongList(@QueryMap Map<String, Object> map);


    /**
     * 添加歌曲
     */
    @POST("chat/addSong")
    Flowable<BaseData> addSong(@Body RequestBody body);


    /**
     * 创建歌单
     */
    @POST("chat/creatPlayList")
    Flowable<BaseData> creatPlayList(@Body RequestBody body);

    /**
     * 修改歌单名称
     */
    @PUT("chat/updatePlayList")
    Flowable<BaseData> updatePlayList(@Body RequestBody body);

    /**
     * 删除歌曲
     */
    @DELETE("chat/deleteSong")
    Flowable<BaseData> deleteSong(@QueryMap Map<String, Object> map);

    /**
     * 删除歌单
     */
    @DELETE("chat/deletePlayList")
    Flowable<BaseData> deletePlayList(@QueryMap Map<String, Object> map);

    /**
     * 移动歌曲
     */
    @PUT("chat/movingSongs")
    Flowable<BaseData> movingSongs(@Body RequestBody requestBody);


}
