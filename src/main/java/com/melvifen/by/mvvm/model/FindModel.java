/*
 * Forwards a set of server requests. Each public method takes caller-built parameters, asks one of
 * two service instances for the matching call, and passes that call with the caller's subscriber
 * to the inherited flowableOpt, which receives every response. Both service instances are created
 * once, when the model is constructed, and no method keeps state between calls.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.RoomLockInfo;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BanyouRequeseInterface;
import com.melvifen.by.mvvm.apiservice.ApiFindService;

import java.util.Map;

public class FindModel extends BaseModel {

    /**
     * Serves every method except getChatRoomType and checkRoomAccess, which go through
     * banyouRequeseInterface.
     */
    private ApiFindService mApiFindService = BanyouModule.createService(ApiFindService.class);
    private BanyouRequeseInterface banyouRequeseInterface = BanyouModule.createService(BanyouRequeseInterface.class);

    public void userJoinList(Map<String, Object> params, String url, MySubscriber mySubscribe) {
        // This service method takes url before params, unlike the other ApiFindService calls here,
        // so keep that order when changing either side.
        flowableOpt(mApiFindService.userJoinList(url,params), mySubscribe);
    }


    public void friendPlay(Map<String, Object> params, String url, MySubscriber mySubscribe) {
        flowableOpt(mApiFindService.friendPlay(params,url), mySubscribe);
    }

    public void chanceEncounterList(Map<String, Object> params, String url, MySubscriber mySubscribe) {
        flowableOpt(mApiFindService.chanceEncounterList(params,url), mySubscribe);
    }

    public void queryRecommendList(Map<String, Object> params, String url, MySubscriber mySubscribe) {
        flowableOpt(mApiFindService.queryRecommendList(params,url), mySubscribe);
    }


    public void chanceEncounterDetail(Map<String, Object> params, String url, MySubscriber mySubscribe) {
        flowableOpt(mApiFindService.chanceEncounterDetail(params,url), mySubscribe);
    }



    public void getChanceEncounterFrequency(Map<String, Object> params, String url, MySubscriber mySubscribe) {
        flowableOpt(mApiFindService.getChanceEncounterFrequency(params,url), mySubscribe);
    }


    public void getChatRoomType(Map<String, Object> params, MySubscriber mySubscribe) {
        flowableOpt(banyouRequeseInterface.getChatRoomType(params), mySubscribe);
    }

    public void checkRoomAccess(Map<String, Object> params,String url, MineSubscriber<RoomLockInfo> mySubscribe) {
        // The service takes (url, params), and the subscriber's type parameter ties the response
        // to RoomLockInfo.
        flowableOpt(banyouRequeseInterface.checkRoomAccess(url,params), mySubscribe);
    }
}
