/*
 * Declares the chat-room HTTP endpoints as a Retrofit interface: each method maps to a relative
 * path and returns a Flowable. With the RxJava 2 call adapter, that Flowable sends nothing until
 * subscribed, emits the decoded body, and turns a non-2xx response into an error. Reads and simple
 * toggles use GET with a query map, while calls that carry structured data send a prebuilt
 * RequestBody with POST or PUT. Callers build the maps and bodies; the interface fixes only the
 * path, the verb and the response type.
 */
package com.melvifen.by.mvvm.apiservice;

import com.p.component_data.bean.BackgroundImgList;
import com.p.component_data.bean.BagListInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.BlindBoxList;
import com.p.component_data.bean.ChatBannerBean;
import com.p.component_data.bean.ChatRoomIdList;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.SearchRoomIdBean;
import com.p.component_data.bean.SmallEmojiBean;
import com.melvifen.by.mvvm.bean.ActivityRoomListBean;
import com.melvifen.by.mvvm.bean.BannListBean;
import com.melvifen.by.mvvm.bean.ChatRoomApplyUpMicList;
import com.melvifen.by.mvvm.bean.ChatRoomHistoryMoneyList;
import com.melvifen.by.mvvm.bean.ChatRoomManagerBean;
import com.melvifen.by.mvvm.bean.ChatRoomManagerInfoBean;
import com.melvifen.by.mvvm.bean.ChatRoomVipCardList;
import com.melvifen.by.mvvm.bean.ContributionBean;
import com.melvifen.by.mvvm.bean.RedBagRecodListBean;
import com.melvifen.by.mvvm.bean.RedEnvelopeResult;
import com.melvifen.by.mvvm.bean.RoomActivityBean;
import com.melvifen.by.mvvm.bean.RoomLogBean;
import com.melvifen.by.mvvm.bean.SendGiftBean;
import com.melvifen.by.mvvm.bean.SendSmallEmojiBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * 聊天房api接口
 */

public interface ApiChatRoomService {

    /**
     * Retrofit turns each map entry into a query parameter, converting values to strings; a null
     * key or value fails the call before it is sent. Entering a room and roomDetails both decode
     * into ChatRoomInfo.
     */
    @GET("chat/intoChatRoom")
    Flowable<ChatRoomInfo> enterChatRoom(@QueryMap Map<String, Object> params);

    /**
     * The path ends in a literal question mark; every parameter still comes from the query map.
     */
    @GET("chat/queryContributeList?")
    Flowable<ContributionBean> queryContributeList(@QueryMap Map<String, Object> params);

    @GET("chat/dynamicExpressionList?")
    Flowable<SmallEmojiBean> dynamicExpressionList(@QueryMap Map<String, Object> params);

    @GET("chat/sendDynamicExpression")
    Flowable<SendSmallEmojiBean> sendDynamicExpression(@QueryMap Map<String, Object> params);

    @GET("chat/setBossLocation")
    Flowable<BaseData> setBossLocation(@QueryMap Map<String, Object> params);

    @GET("chat/roomDetails")
    Flowable<ChatRoomInfo> roomDetails(@QueryMap Map<String, Object> params);

    @GET("chat/blindBoxList")
    Flowable<BlindBoxList> blindBoxList(@QueryMap Map<String, Object> params);

    /**
     * Applying for the microphone sends a body, reading pending applications uses a query map, and
     * agreeing or rejecting sends a body again.
     */
    @POST("chat/applyForMicrophone")
    Flowable<BaseData> applyForMicrophone(@Body RequestBody body);

    @GET("chat/applyForMicrophoneList")
    Flowable<ChatRoomApplyUpMicList> applyForMicrophoneList(@QueryMap Map<String, Object> params);

    @POST("chat/agreeOrRejectMicrophone")
    Flowable<BaseData> agreeOrRejectMicrophone(@Body RequestBody body);

    /**
     * adminList, setAdmin and isAdmin use the AvChat prefix, while setCtAdmin calls the same
     * action name under chat, so the two setters reach different paths.
     */
    @GET("AvChat/adminList")
    Flowable<ChatRoomManagerBean> adminList(@QueryMap Map<String, Object> params);

    @GET("AvChat/appointAdmin")
    Flowable<BaseData> setAdmin(@QueryMap Map<String, Object> params);

    @GET("chat/appointAdmin")
    Flowable<BaseData> setCtAdmin(@QueryMap Map<String, Object> params);

    @GET("AvChat/isAdmin")
    Flowable<BaseData> isAdmin(@QueryMap Map<String, Object> params);

    @GET("chat/roomBlackList")
    Flowable<BannListBean> roomBlackList(@QueryMap Map<String, Object> params);

    /**
     * Appointing a super admin is a POST with a body, while both appointAdmin calls pass their
     * fields as query parameters.
     */
    @POST("chat/appointSuperAdmin")
    Flowable<BaseData> appointSuperAdmin(@Body RequestBody body);

    /**
     * Takes a String-valued map, so callers convert numbers themselves, unlike the Object maps
     * used by most calls here.
     */
    @GET("chat/chatOperationRecordList")
    Flowable<RoomLogBean> chatOperationRecordList(@QueryMap Map<String, String> params);

    @GET("chat/chatBannedList")
    Flowable<BannListBean> chatBannedList(@QueryMap Map<String, Object> params);

    @GET("chat/availableRoomList")
    Flowable<ChatRoomIdList> availableRoomList(@QueryMap Map<String, Object> params);

    @POST("chat/useBlindBox")
    Flowable<BaseData> useBlindBox(@Body RequestBody body);

    /**
     * The only PUT in this interface.
     */
    @PUT("chat/roomEncryptionAndDecryption")
    Flowable<BaseData> setRoomLock(@Body RequestBody body);

    /**
     * The header fixes the request's Content-Type to JSON in UTF-8 in place of the RequestBody's
     * own media type, so the body must hold JSON text.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("chat/updateChatRoom")
    Flowable<BaseData> updateChatRoom(@Body RequestBody body);

    /**
     * VIP card reading and status changes use the user prefix, though they are declared with the
     * room calls.
     */
    @GET("user/getVipCardList")
    Flowable<ChatRoomVipCardList> getVipCardList(@QueryMap Map<String, Object> params);

    @POST("user/changeVipCardStatus")
    Flowable<BaseData> changeVipCardStatus(@Body RequestBody body);

    @POST("chat/sendOrders")
    Flowable<BaseData> sendOrders(@Body RequestBody body);

    @GET("chat/historyFlowList")
    Flowable<ChatRoomHistoryMoneyList> historyFlowList(@QueryMap Map<String, Object> params);

    @GET("chat/activityPictureList")
    Flowable<ActivityRoomListBean> activityPictureList(@QueryMap Map<String, Object> params);

    @GET("chat/activityPictureUserList")
    Flowable<RoomActivityBean> activityPictureUserList(@QueryMap Map<String, Object> params);

    @POST("chat/addActivityPicture")
    Flowable<BaseData> addActivityPicture(@Body RequestBody body);

    /**
     * This DELETE carries no body: the String map, despite its name, becomes query parameters.
     */
    @DELETE("chat/deleteActivityPicture")
    Flowable<BaseData> deleteActivityPicture(@QueryMap Map<String, String> body);

    @POST("chat/editActivityPicture")
    Flowable<BaseData> editActivityPicture(@Body RequestBody body);

    @POST("chat/activityPictureSwitch")
    Flowable<BaseData> activityPictureSwitch(@Body RequestBody body);

    @GET("gift/getUniqueGift")
    Flowable<GiftListInfo> getUniqueGift(@QueryMap Map<String, Object> params);

    @GET("user/userBackpack")
    Flowable<BagListInfo> userBackpack(@QueryMap Map<String, Object> params);

    @GET("chat/giveLiveGift")
    Flowable<SendGiftBean> giveLiveGift(@QueryMap Map<String, Object> params);

    /**
     * Multipart POST: each map key becomes a part name, and the part's media type comes from its
     * RequestBody.
     */
    @Multipart
    @POST("chat/getChatRoomBackground")
    Flowable<BackgroundImgList> getChatRoomBackground(@PartMap Map<String, RequestBody> body);

    @GET("user/queryUserWallet")
    Flowable<MyWalletInfo> getWalletInfo(@QueryMap Map<String, Object> params);

    @GET("gift/getGift")
    Flowable<GiftListInfo> getGiftList(@QueryMap Map<String, Object> params);

    /**
     * Decodes into the generic BaseObject wrapper around ChatUserInfo, while the other calls
     * decode straight into their own beans.
     */
    @GET("chat/getChatRoomUserInfo")
    Flowable<BaseObject<ChatUserInfo>> getChatRoomUserInfo(@QueryMap Map<String, Object> params);

    @POST("chat/addChatBannedList")
    Flowable<BaseData> addChatBannedList(@Body RequestBody body);

    @POST("chat/removeChatBannedList")
    Flowable<BaseData> removeChatBannedList(@Body RequestBody body);

    @POST("chat/removeRoomBlackList")
    Flowable<BaseData> removeRoomBlackList(@Body RequestBody body);

    @GET("chat/chatClearScreen")
    Flowable<BaseData> chatClearScreen(@QueryMap Map<String, Object> params);

    @GET("chat/setLockMicrophone")
    Flowable<BaseData> setLockMicrophone(@QueryMap Map<String, Object> params);

    /**
     * Carries the same JSON Content-Type header as updateChatRoom.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("chat/closeMicrophone")
    Flowable<BaseData> closeMicrophone(@Body RequestBody body);

    @GET("chat/resetGiftScore")
    Flowable<BaseData> resetGiftScore(@QueryMap Map<String, Object> params);

    @GET("chat/chatRoomItem")
    Flowable<ChatRoomManagerInfoBean> chatRoomItem(@QueryMap Map<String, Object> params);

    /**
     * Same path and parameters as setCollectCt in ApiDynamicService, so either interface reaches
     * this endpoint.
     */
    @GET("chat/collectionChatRoom")
    Flowable<BaseData> setCollectCt(@QueryMap Map<String, Object> params);

    @GET("user/canPrivateChat")
    Flowable<BaseData> canPrivateChat(@QueryMap Map<String, String> params);

    @GET("fans/follow")
    Flowable<BaseData> addAttention(@QueryMap Map<String, Object> params);

    @GET("fans/unfollow")
    Flowable<BaseData> cancelAttention(@QueryMap Map<String, Object> params);

    @POST("chat/blindDate/showChoose")
    Flowable<BaseData> showChooseLike(@Body RequestBody body);

    @POST("chat/blindDate/choose")
    Flowable<BaseData> chooseLikeUser(@Body RequestBody body);

    @POST("chat/blindDate/show")
    Flowable<BaseData> showFace(@Body RequestBody body);

    @POST("chat/blindDate/stateSwitch")
    Flowable<BaseData> stateSwitch(@Body RequestBody body);

    @GET("chat/activityList")
    Flowable<ChatBannerBean> activityList(@QueryMap Map<String, Object> params);

    /**
     * The response decodes into BlindBoxList, the same type that blindBoxList returns.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user/diamondToLuckyStar")
    Flowable<BlindBoxList> diamondToLuckyStar(@Body RequestBody body);

    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("user/useBackpackGoods")
    Flowable<BaseData> useBackpackGoods(@Body RequestBody body);

    /**
     * Both red envelope lists take String maps and decode into RedBagRecodListBean.
     */
    @GET("redEnvelope/redEnvelopeList")
    Flowable<RedBagRecodListBean> redEnvelopeList(@QueryMap Map<String, String> params);

    @GET("redEnvelope/redEnvelopesReceivedList")
    Flowable<RedBagRecodListBean> redEnvelopesReceivedList(@QueryMap Map<String, String> params);

    /**
     * Claiming an envelope returns RedEnvelopeResult, while sending one returns only BaseData.
     */
    @POST("redEnvelope/getRedEnvelope")
    Flowable<RedEnvelopeResult> getRedEnvelope(@Body RequestBody body);

    @POST("redEnvelope/sendRedEnvelope")
    Flowable<BaseData> sendRedEnvelope(@Body RequestBody body);

    @POST("chat/useVipCard")
    Flowable<BaseData> useVipCard(@Body RequestBody body);

    /**
     * The PK calls that take only identifiers use GET with a query map; applying, starting an
     * internal PK and both auction calls send a POST body.
     */
    @GET("chat/activity/searchRoom")
    Flowable<SearchRoomIdBean> searchRoom(@QueryMap Map<String, Object> params);

    @GET("chat/activity/acceptPk")
    Flowable<BaseData> acceptPk(@QueryMap Map<String, Object> params);

    @GET("chat/activity/cancelPk")
    Flowable<BaseData> cancelPk(@QueryMap Map<String, Object> params);

    @GET("chat/activity/rejectPk")
    Flowable<BaseData> rejectPk(@QueryMap Map<String, Object> params);

    @GET("chat/activity/endPk")
    Flowable<BaseData> endPk(@QueryMap Map<String, Object> params);

    @GET("chat/activity/endInternalPk")
    Flowable<BaseData> endInternalPk(@QueryMap Map<String, Object> params);

    @GET("chat/activity/earlyTerminationPk")
    Flowable<BaseData> earlyTerminationPk(@QueryMap Map<String, Object> params);


    @POST("chat/activity/applyForPk")
    Flowable<BaseData> applyForPk(@Body RequestBody body);

    @POST("chat/activity/startInternalPk")
    Flowable<BaseData> startInternalPk(@Body RequestBody body);

    @POST("chat/activity/endAuction")
    Flowable<BaseData> endAuction(@Body RequestBody body);

    @POST("chat/activity/startAuction")
    Flowable<BaseData> startAuction(@Body RequestBody body);
}
