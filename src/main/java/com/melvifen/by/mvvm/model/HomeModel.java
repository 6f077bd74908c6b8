/*
 * Forwards requests to one service created from BanyouRequeseInterface when the model is built.
 * Each method passes its map, and for most an endpoint url, to the service unchanged, then gives
 * the resulting call and the subscriber to the inherited flowableOpt. Methods typed with
 * MineSubscriber<T> bind the response type T, while MySubscriber callers receive it untyped.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.RoomLockInfo;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BanyouRequeseInterface;

import java.util.Map;

public class HomeModel extends BaseModel {
    private BanyouRequeseInterface banyouRequeseInterface = BanyouModule.createService(BanyouRequeseInterface.class);


    public void getChatList(Map<String, Object> params, MySubscriber mySubscribe) {
        // getChatList maps to the service's getChatRoomList, and getBanner maps to getBannerList.
        flowableOpt(banyouRequeseInterface.getChatRoomList(params), mySubscribe);
    }

    /**
     * In this signature the subscriber comes before url, while the service still takes (params,
     * url).
     */
    public void requestMyCt(Map<String, Object> params, MySubscriber mySubscribe, String url) {
        flowableOpt(banyouRequeseInterface.requestMyCt(params, url), mySubscribe);
    }

    public void getBanner(Map<String, Object> params, MySubscriber mySubscribe) {
        flowableOpt(banyouRequeseInterface.getBannerList(params), mySubscribe);
    }

    public void getChatRoomType(Map<String, Object> params, MySubscriber mySubscribe) {
        flowableOpt(banyouRequeseInterface.getChatRoomType(params), mySubscribe);
    }

    public void intoOwnChat(Map<String, Object> params, String url, MineSubscriber<Integer> mySubscribe) {
        // This call, checkRoomAccess, recommendRoomList and checkAccompanyStatus pass (url,
        // params) to the service; checkIC and the two certification calls pass (params, url).
        flowableOpt(banyouRequeseInterface.intoOwnChat(url, params), mySubscribe);
    }

    public void checkIC(Map<String, Object> params, String url, MineSubscriber<Integer> mySubscribe) {
        flowableOpt(banyouRequeseInterface.checkIC(params, url), mySubscribe);
    }

    public void getCertificationToken(Map<String, Object> params, String url, MineSubscriber<String> mySubscribe) {
        flowableOpt(banyouRequeseInterface.getCertificationToken(params, url), mySubscribe);
    }

    public void getCertificationResult(Map<String, Object> params, String url, MineSubscriber<String> mySubscribe) {
        flowableOpt(banyouRequeseInterface.getCertificationResult(params, url), mySubscribe);
    }

    public void checkRoomAccess(Map<String, Object> params, String url, MineSubscriber<RoomLockInfo> mySubscribe) {
        flowableOpt(banyouRequeseInterface.checkRoomAccess(url, params), mySubscribe);
    }

    public void recommendRoomList(Map<String, Object> params, String url, MySubscriber mySubscribe) {
        flowableOpt(banyouRequeseInterface.recommendRoomList(url, params), mySubscribe);
    }


    /**
     * 检测用户陪伴状态
     */
    public void checkAccompanyStatus(Map<String, Object> params, String url, MySubscriber mySubscribe) {
        flowableOpt(banyouRequeseInterface.checkAccompanyStatus(url, params), mySubscribe);
    }

}
