/*
 * Exposes chat room network calls as one-line methods, each of which builds a request from a
 * service proxy and hands it, with the caller's subscriber, to the inherited flowableOpt. Three
 * proxies are created with each instance: chatRoomService carries most calls,
 * banyouRequeseInterface carries the microphone change, admin-on-microphone, user removal, exit,
 * upload and recharge calls, and mApiUserService carries only the first-recharge status. No method
 * returns a value, so results reach callers only through the subscriber. Arguments come in three
 * shapes: a map passed as is, a map converted by BuildParams.getBodyByJson first, or a body the
 * caller has already built.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BanyouRequeseInterface;
import com.p.component_retrofit.BuildParams;
import com.melvifen.by.mvvm.apiservice.ApiChatRoomService;
import com.melvifen.by.mvvm.apiservice.ApiUserService;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no fields besides the three service proxies and the methods read no other state, so the
 * order in which they are called is up to the caller.
 */
public class ChatRoomModel extends BaseModel {

    /**
     * Proxy for most room, gift, PK, admin, VIP card, auction and red envelope endpoints, created
     * by BanyouModule.createService when the instance is built.
     */
    private ApiChatRoomService chatRoomService = BanyouModule.createService(ApiChatRoomService.class);

    /**
     * Used only by getFirstRechargeStatus, the one call here that takes a header token as a
     * separate argument.
     */
    private ApiUserService mApiUserService = BanyouModule.createService(ApiUserService.class);

    /**
     * Request interface from the retrofit component, used instead of chatRoomService for the
     * microphone change, user removal, exit, upload and recharge calls.
     */
    private BanyouRequeseInterface banyouRequeseInterface = BanyouModule.createService(BanyouRequeseInterface.class);



    /**
     * Passes the map to the service unchanged, as most list and query calls below do; nothing is
     * added or checked here, so the keys must already match what the endpoint expects.
     */
    public  void dynamicExpressionList(Map<String, Object> map, MySubscriber mMySubscriber){
        flowableOpt(chatRoomService.dynamicExpressionList(map),mMySubscriber);
    }


    public void queryContributeList(Map<String, Object> map, MySubscriber mMySubscriber) {
        flowableOpt(chatRoomService.queryContributeList(map), mMySubscriber);
    }

    public void enterChatRoom(Map<String, Object> map, MySubscriber mMySubscriber) {
        // Entering goes through chatRoomService, but exitChatRoom further down goes through
        // banyouRequeseInterface, so the two ends of a visit use different proxies.
        flowableOpt(chatRoomService.enterChatRoom(map), mMySubscriber);
    }

    public void chatClearScreen(Map<String, Object> map, MySubscriber mMySubscriber) {
        flowableOpt(chatRoomService.chatClearScreen(map), mMySubscriber);
    }

    public void availableRoomList(Map<String, Object> map, MySubscriber mMySubscriber) {
        flowableOpt(chatRoomService.availableRoomList(map), mMySubscriber);
    }

    public void roomDetails(Map<String, Object> map, MySubscriber mMySubscriber) {
        flowableOpt(chatRoomService.roomDetails(map), mMySubscriber);
    }

    /**
     * 收藏直播间
     * @param map
     * @param mySubscriber
     */
    public void collect(Map<String, Object> map, MySubscriber mySubscriber) {
        // Delegates to setCollectCt on the chat room service; DynamicFollowModel.collectRoom makes
        // the same call, so a change to that request shape affects both.
        flowableOpt(chatRoomService.setCollectCt(map), mySubscriber);
    }

    public void giveLiveGift(Map<String, Object> map, MySubscriber mMySubscriber) {
        flowableOpt(chatRoomService.giveLiveGift(map), mMySubscriber);
    }

    public void getGiftList(Map<String, Object> map, MySubscriber mMySubscriber) {
        flowableOpt(chatRoomService.getGiftList(map), mMySubscriber);
    }

    public void userBackpack(Map<String, Object> map, MySubscriber mMySubscriber) {
        flowableOpt(chatRoomService.userBackpack(map), mMySubscriber);
    }

    public void getUniqueGift(Map<String, Object> map, MySubscriber mMySubscriber) {
        flowableOpt(chatRoomService.getUniqueGift(map), mMySubscriber);
    }

    public void blindBoxList(Map<String, Object> map, MySubscriber mMySubscriber) {
        flowableOpt(chatRoomService.blindBoxList(map), mMySubscriber);
    }

    public void diamondToLuckyStar(Map<String, Object> map, MySubscriber mMySubscriber) {
        // Unlike the plain map calls above, the map is first converted by
        // BuildParams.getBodyByJson, and the service receives the converted result, so every value
        // must be one that conversion can handle.
        flowableOpt(chatRoomService.diamondToLuckyStar(BuildParams.getInstance().getBodyByJson(map)), mMySubscriber);
    }

    /**
     * Takes a prepared RequestBody, so the caller builds and encodes the payload, whereas
     * diamondToLuckyStar builds its body from a map here.
     */
    public void useBackpackGoods(RequestBody mRequestBody, MySubscriber mMySubscriber) {
        flowableOpt(chatRoomService.useBackpackGoods(mRequestBody), mMySubscriber);
    }

    /**
     * The only method here that takes a MineSubscriber rather than a MySubscriber, so callers must
     * supply that subscriber type for this call.
     */
    public void getChatRoomUserInfo(Map<String, Object> map, MineSubscriber mineSubscriber) {
        flowableOpt(chatRoomService.getChatRoomUserInfo(map), mineSubscriber);
    }

    /**
     * 关注用户
     * @param map
     * @param mySubscriber
     */
    public void addAttention(Map<String, Object> map, MySubscriber mySubscriber) {
        // Goes through chatRoomService, whereas DynamicFollowModel.addAttention sends the request
        // of the same name through banyouRequeseInterface.
        flowableOpt(chatRoomService.addAttention(map), mySubscriber);
    }

    public void cancelAttention(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.cancelAttention(map), mySubscriber);
    }

    public void setAdmin(Map<String, Object> map, MySubscriber mySubscriber) {
        // Method names here and on the service do not always match (setAdmin calls setCtAdmin,
        // getAdminList calls adminList, getHistoryFlowList calls historyFlowList), so trace an
        // endpoint by the service method's name.
        flowableOpt(chatRoomService.setCtAdmin(map), mySubscriber);
    }

    public void sendDynamicExpression(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.sendDynamicExpression(map), mySubscriber);
    }

    public void isAdmin(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.isAdmin(map), mySubscriber);
    }

    public void getAdminList(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.adminList(map), mySubscriber);
    }

    public void getWalletInfo(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.getWalletInfo(map), mySubscriber);
    }

    /**
     * 设置禁麦
     * @param map
     * @param mySubscriber
     */
    public void setLockMicrophone(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.setLockMicrophone(map), mySubscriber);
    }

    public void closeMicrophone(RequestBody mRequestBody, MySubscriber mySubscriber) {
        // Takes a ready RequestBody while setLockMicrophone above takes a map, so callers build
        // the two microphone calls in different ways.
        flowableOpt(chatRoomService.closeMicrophone(mRequestBody), mySubscriber);
    }

    public void activityList(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.activityList(map), mySubscriber);
    }

    public void setBossLocation(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.setBossLocation(map), mySubscriber);
    }


    public void chageMicro(Map<String, Object> map, MySubscriber mySubscriber) {

            // From here to exitChatRoom the calls use banyouRequeseInterface rather than
            // chatRoomService, and each still passes the map unchanged.
            flowableOpt(banyouRequeseInterface.chageMicro(map), mySubscriber);
    }

    public void adminOnMicrophone(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(banyouRequeseInterface.adminOnMicrophone(map), mySubscriber);
    }


    public void deleteCtUser(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(banyouRequeseInterface.deleteCtUser(map), mySubscriber);
    }

    public void exitChatRoom(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(banyouRequeseInterface.exitChatRoom(map), mySubscriber);
    }

    /**
     * 获取聊天室背景列表
     *
     * @param map
     * @param mySubscriber
     */
    public void getChatRoomBackground(Map<String, RequestBody> map, MySubscriber mySubscriber) {
        // The map values are RequestBody objects that the caller must create; no conversion
        // happens here.
        flowableOpt(chatRoomService.getChatRoomBackground(map), mySubscriber);
    }

    public void resetGiftScore(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.resetGiftScore(map), mySubscriber);
    }

    public void uploadFile(List<MultipartBody.Part> map, MySubscriber mySubscriber) {
        // The list holds MultipartBody parts built by the caller and goes unchanged to the upload
        // request on banyouRequeseInterface.
        flowableOpt(banyouRequeseInterface.uploadFile(map), mySubscriber);
    }

    public void updateChatRoom(RequestBody map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.updateChatRoom(map), mySubscriber);
    }

    /**
     * Starting an internal PK and applying for a PK take a RequestBody built by the caller, while
     * ending, rejecting, cancelling, accepting and terminating a PK take a plain map.
     */
    public void startInternalPk(RequestBody map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.startInternalPk(map), mySubscriber);
    }

    public void endInternalPk(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.endInternalPk(map), mySubscriber);
    }

    public void applyForPk(RequestBody map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.applyForPk(map), mySubscriber);
    }

    public void searchRoom(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.searchRoom(map), mySubscriber);
    }

    public void rejectPk(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.rejectPk(map), mySubscriber);
    }

    public void cancelPk(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.cancelPk(map), mySubscriber);
    }

    public void acceptPk(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.acceptPk(map), mySubscriber);
    }

    public void earlyTerminationPk(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.earlyTerminationPk(map), mySubscriber);
    }

    public void endPk(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.endPk(map), mySubscriber);
    }

    public void appointSuperAdmin(Map<String, Object> map, MySubscriber mySubscriber) {
        // From here on, most write calls convert the map with getBodyByJson, while list queries
        // such as applyForMicrophoneList, chatRoomItem and getVipCardList pass the map directly.
        flowableOpt(chatRoomService.appointSuperAdmin(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void setRoomLock(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.setRoomLock(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void sendOrders(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.sendOrders(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void applyForMicrophone(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.applyForMicrophone(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void applyForMicrophoneList(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.applyForMicrophoneList(map), mySubscriber);
    }

    public void agreeOrRejectMicrophone(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.agreeOrRejectMicrophone(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void chatRoomItem(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.chatRoomItem(map), mySubscriber);
    }

    public void getVipCardList(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.getVipCardList(map), mySubscriber);
    }

    public void changeVipCardStatus(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.changeVipCardStatus(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void getHistoryFlowList(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.historyFlowList(map), mySubscriber);
    }

    public void useVipCard(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.useVipCard(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void useBlindBox(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.useBlindBox(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void startAuction(Map<String, Object> map, MySubscriber mySubscriber) {
        // Starting and ending an auction are separate calls, and nothing here tracks whether an
        // auction is running, so callers must pair them.
        flowableOpt(chatRoomService.startAuction(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void endAuction(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.endAuction(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void rechargeByAli(Map<String, Object> map, MySubscriber mySubscriber) {
        // Both recharge calls pass the map unchanged through banyouRequeseInterface, so the
        // payment parameters are whatever keys the caller put in it.
        flowableOpt(banyouRequeseInterface.rechargeByAli(map), mySubscriber);

    }

    public void rechargeByWx(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(banyouRequeseInterface.rechargeByWx(map), mySubscriber);

    }

    public void getFirstRechargeStatus(Map<String, Object> map, String headerToken, MySubscriber mySubscriber) {
        // The header token is passed as its own argument next to the map and is never merged into
        // the map's entries.
        flowableOpt(mApiUserService.getFirstRechargeStatus(map, headerToken), mySubscriber);

    }

    public void activityPictureUserList(Map<String, Object> params, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.activityPictureUserList(params), mySubscriber);
    }

    public void chatBannedList(Map<String, Object> params, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.chatBannedList(params), mySubscriber);
    }

    public void roomBlackList(Map<String, Object> params, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.roomBlackList(params), mySubscriber);
    }

    public void addChatBannedList(Map<String, Object> params, MySubscriber mySubscriber) {
        // Adding to the ban list converts the map to a body, whereas reading chatBannedList and
        // roomBlackList above passes the map as is.
        flowableOpt(chatRoomService.addChatBannedList(BuildParams.getInstance().getBodyByJson(params)), mySubscriber);
    }

    public void removeChatBannedList(Map<String, Object> params, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.removeChatBannedList(BuildParams.getInstance().getBodyByJson(params)), mySubscriber);
    }

    public void removeRoomBlackList(Map<String, Object> params, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.removeRoomBlackList(BuildParams.getInstance().getBodyByJson(params)), mySubscriber);
    }

    public void stateSwitch(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.stateSwitch(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void chooseLikeUser(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.chooseLikeUser(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void showFace(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.showFace(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void showChooseLike(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.showChooseLike(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void sendRedEnvelope(Map<String, Object> map, MySubscriber mySubscriber) {
        // Sending and claiming a red envelope convert the map to a body; the two red envelope
        // lists below take a Map of strings instead.
        flowableOpt(chatRoomService.sendRedEnvelope(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void getRedEnvelope(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.getRedEnvelope(BuildParams.getInstance().getBodyByJson(map)), mySubscriber);
    }

    public void redEnvelopeList(Map<String, String> map, MySubscriber mySubscriber) {
        // Declared with Map<String, String>, so the caller must turn any numeric or boolean values
        // into strings before adding them.
        flowableOpt(chatRoomService.redEnvelopeList(map), mySubscriber);
    }

    public void redEnvelopesReceivedList(Map<String, String> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.redEnvelopesReceivedList(map), mySubscriber);
    }

    public void canPrivateChat(Map<String, String> map, MySubscriber mySubscriber) {
        flowableOpt(chatRoomService.canPrivateChat(map), mySubscriber);
    }
}
