/*
 * Gathers ranking, follow, room-collect and room-access requests over three services that are
 * created once per model instance when its fields initialise. Each method forwards its parameter
 * map to one service call and passes the resulting Flowable to flowableOpt. The subscriber type
 * picks the overload: MineSubscriber calls use one, MySubscriber calls the other, and both
 * schedule work on the io scheduler and deliver on the main thread.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.RoomLockInfo;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BanyouRequeseInterface;
import com.melvifen.by.mvvm.apiservice.ApiChatRoomService;
import com.melvifen.by.mvvm.apiservice.AppRankingListService;

import java.util.Map;

public class AppRankingListModel extends BaseModel {

    private AppRankingListService rankingListService = BanyouModule.createService(AppRankingListService.class);
    private BanyouRequeseInterface banyouRequeseInterface = BanyouModule.createService(BanyouRequeseInterface.class);
    private ApiChatRoomService chatRoomService = BanyouModule.createService(ApiChatRoomService.class);

    public AppRankingListModel() {

    }

    /**
     * 排行榜
     *
     * @param map
     */
    public void getRankingList(Map<String, Object> map, MineSubscriber subscriber) {
        flowableOpt(rankingListService.getRankingList(map), subscriber);
    }

    /**
     * Same request shape as getRankingList but a different endpoint; the map is passed through
     * without checks, so a null or empty map reaches the service as is.
     */
    public void getRoomRankingList(Map<String, Object> map, MineSubscriber subscriber) {
        flowableOpt(rankingListService.getRoomRankingList(map), subscriber);
    }

    public void addAttention(Map<String, Object> map, MySubscriber subscriber) {
        flowableOpt(banyouRequeseInterface.addAttention(map), subscriber);
    }

    /**
     * 收藏房间
     * @param params
     * @param subscriber
     */
    public void collectRoom(Map<String, Object> params, MySubscriber subscriber) {
        flowableOpt(chatRoomService.setCollectCt(params), subscriber);
    }

    /**
     * 检查房间是否加密
     * @param params
     * @param subscriber
     */
    public void checkRoomAccess(Map<String, Object> params, String sessionId, MineSubscriber<RoomLockInfo> subscriber) {
        // The service takes the session id before the map, the reverse of this method's order, so
        // arguments must be swapped here.
        flowableOpt(banyouRequeseInterface.checkRoomAccess(sessionId, params), subscriber);
    }
}
