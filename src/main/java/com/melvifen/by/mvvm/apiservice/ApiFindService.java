/*
 * Retrofit declarations for the discovery screens. Each method takes a query map plus the token as
 * an explicit header parameter, and each response decodes into its own bean.
 */
package com.melvifen.by.mvvm.apiservice;

import com.p.component_data.bean.ChatRoomTypeInfo;
import com.melvifen.by.mvvm.bean.ChanceEncounterBean;
import com.melvifen.by.mvvm.bean.ChanceEncounterFrequencyBean;
import com.melvifen.by.mvvm.bean.FindPlayBean;
import com.melvifen.by.mvvm.bean.FindRecommdendBean;
import com.melvifen.by.mvvm.bean.MatchFindBean;
import com.melvifen.by.mvvm.bean.UseJoinBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public interface ApiFindService {

    /**
     * Retrofit skips a null header value instead of failing, so a null token sends the request
     * without the token header.
     */
    @GET("findFind/queryRecommendList")
    Flowable<FindRecommdendBean> queryRecommendList(@QueryMap Map<String, Object> params, @Header("token") String token);

    /**
     * The token comes first here, the reverse of the other methods; the types differ, so swapped
     * arguments do not compile.
     */
    @GET("findFind/userJoinList")
    Flowable<UseJoinBean> userJoinList(@Header("token") String token, @QueryMap Map<String, Object> params);

    @GET("findFind/friendPlay")
    Flowable<FindPlayBean> friendPlay(@QueryMap Map<String, Object> params, @Header("token") String token);

    @GET("findFind/chanceEncounterList")
    Flowable<ChanceEncounterBean> chanceEncounterList(@QueryMap Map<String, Object> params, @Header("token") String token);

    @GET("findFind/getChanceEncounterFrequency")
    Flowable<ChanceEncounterFrequencyBean> getChanceEncounterFrequency(@QueryMap Map<String, Object> params, @Header("token") String token);

    @GET("findFind/chanceEncounterDetail")
    Flowable<MatchFindBean> chanceEncounterDetail(@QueryMap Map<String, Object> params, @Header("token") String token);

    /**
     * The room type list is under the chat prefix but is declared here with the token header,
     * unlike the calls in the chat-room interface.
     */
    @GET("chat/queryChatTypeList")
    Flowable<ChatRoomTypeInfo> getChatRoomType(@QueryMap Map<String, Object> params, @Header("token") String token);
}
