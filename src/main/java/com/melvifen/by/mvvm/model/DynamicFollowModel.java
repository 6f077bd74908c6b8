/*
 * Wraps requests for feeds, dynamic posts and comments, plus following a user and collecting a
 * room, as methods that pass a map and a subscriber to the inherited flowableOpt. Most calls go
 * through apiUserService; addAttention uses banyouRequeseInterface and collectRoom uses
 * chatRoomService, and all three proxies are created with each instance. Every map is passed
 * unchanged and none is converted to a body.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BanyouRequeseInterface;
import com.melvifen.by.mvvm.apiservice.ApiChatRoomService;
import com.melvifen.by.mvvm.apiservice.ApiUserService;

import java.util.Map;

public class DynamicFollowModel extends BaseModel {

    /**
     * Carries every call here except addAttention and collectRoom.
     */
    private ApiUserService apiUserService = BanyouModule.createService(ApiUserService.class);

    private BanyouRequeseInterface banyouRequeseInterface = BanyouModule.createService(BanyouRequeseInterface.class);

    private ApiChatRoomService chatRoomService = BanyouModule.createService(ApiChatRoomService.class);


    public void getWatchlist(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(apiUserService.getWatchlist(map), mySubscriber);
    }


    public void getRecommendedList(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(apiUserService.getRecommendedList(map), mySubscriber);
    }


    public void getDynamicDetail(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(apiUserService.getDynamicDetail(map), mySubscriber);
    }

    public void deleteDynamicComment(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(apiUserService.deleteDynamicComment(map), mySubscriber);
    }

    public void zanDynamic(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(apiUserService.zanDynamic(map), mySubscriber);
    }

    public void circleDetail(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(apiUserService.circleDetail(map), mySubscriber);
    }

    public void cancelZanDynamic(Map<String, Object> map, MySubscriber mySubscriber) {
        // Liking and unliking are separate calls, and nothing here remembers the current like
        // state, so the caller must choose the right one.
        flowableOpt(apiUserService.cancelZanDynamic(map), mySubscriber);
    }

    public void dynamicShareCallback(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(apiUserService.dynamicShareCallback(map), mySubscriber);
    }

    public void addAttention(Map<String, Object> map, MySubscriber mySubscriber) {

        // Follows a user through banyouRequeseInterface, while ChatRoomModel.addAttention sends
        // the request of the same name through its chat room service.
        flowableOpt(banyouRequeseInterface.addAttention(map), mySubscriber);
    }

    //获取帖子点赞列表
    public void getDynamicZanList(Map<String, Object> map, MySubscriber mySubscriber) {
        // The like, share and comment list calls below all take the same map form, and any post id
        // or paging keys come from the caller.
        flowableOpt(apiUserService.getDynamicZanList(map), mySubscriber);

    }

    //获取帖子分享列表
    public void getDynamicShareList(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(apiUserService.getDynamicShareList(map), mySubscriber);

    }

    //获取帖子评论列表
    public void getDynamicCommentList(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(apiUserService.getDynamicCommentList(map), mySubscriber);

    }

    //获取帖子对应的评论的回复列表
    public void getCommentListOfComments(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(apiUserService.getCommentListOfComments(map), mySubscriber);
    }

    //评论动态
    public void commentsDynamic(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(apiUserService.commentsDynamic(map), mySubscriber);
    }

    public void deleteDynamic(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(apiUserService.deleteDynamic(map), mySubscriber);
    }

    /**
     * 收藏直播间
     * @param requestBody
     * @param mySubscriber
     */
    public void collectRoom(Map<String, Object> requestBody, MySubscriber mySubscriber) {
        // Issues the same setCollectCt request as ChatRoomModel.collect, whereas
        // DynamicMode.setCollectCt sends a call of the same name through a different service.
        flowableOpt(chatRoomService.setCollectCt(requestBody), mySubscriber);
    }


}
