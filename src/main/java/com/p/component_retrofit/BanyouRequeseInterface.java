/*
 * Declares the client side of the app's backend HTTP API as a Retrofit service interface, covering
 * accounts, games, posts, orders, payments, live rooms and chat rooms. Retrofit builds the
 * implementation at runtime, and relative paths resolve against the base URL set on the Retrofit
 * instance. Most methods take a Map whose entries become URL query parameters. Uploads and profile
 * or post writes instead send a RequestBody or multipart parts that the caller has already built.
 * Several paths are declared more than once, either under different names or with different reply
 * types, so one server call can be parsed in more than one shape. A handful of methods take an
 * explicit header value, and all of them use the header name held in Tokenstr.
 */
package com.p.component_retrofit;

import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.AllGameList;
import com.p.component_data.bean.AllGameLiveInfo;
import com.p.component_data.bean.ApplyGameListBean;
import com.p.component_data.bean.AttentionListInfo;
import com.p.component_data.bean.AttributeListInfo;
import com.p.component_data.bean.BannerList;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.BillInfo;
import com.p.component_data.bean.BlackListResult;
import com.p.component_data.bean.ChatOnlineUserInfo;
import com.p.component_data.bean.ChatOrderBean;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatRoomListInfo;
import com.p.component_data.bean.ChatRoomTypeInfo;
import com.p.component_data.bean.ChatUserInfo;
import com.p.component_data.bean.CheckAccompanyStatusBean;
import com.p.component_data.bean.CommentListInfo;
import com.p.component_data.bean.CtContributeInfo;
import com.p.component_data.bean.DynamicDetailsBean;
import com.p.component_data.bean.DynamicListInfo;
import com.p.component_data.bean.DynamicsZanListInfo;
import com.p.component_data.bean.EndLiveInfo;
import com.p.component_data.bean.FansListInfo;
import com.p.component_data.bean.FriendsListInfo;
import com.p.component_data.bean.GameAttributeInfo;
import com.p.component_data.bean.GameDanGradingInfo;
import com.p.component_data.bean.GameInfo;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.GuessLikeList;
import com.p.component_data.bean.HomeLiveListBean;
import com.p.component_data.bean.HomeRecommendDynamicBean;
import com.p.component_data.bean.HotDynamicListInfo;
import com.p.component_data.bean.LiveOnlineUserInfo;
import com.p.component_data.bean.LiveRoomInfo;
import com.p.component_data.bean.LiveUserInfo;
import com.p.component_data.bean.LoginResult;
import com.p.component_data.bean.LookRecommendRoomList;
import com.p.component_data.bean.MineInfo;
import com.p.component_data.bean.ModifyGameInfo;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.NearLiveListInfo;
import com.p.component_data.bean.NearbyPlayWithAnchorInfo;
import com.p.component_data.bean.OnlinePlayBean;
import com.p.component_data.bean.OrderInfo;
import com.p.component_data.bean.OrderListInfo;
import com.p.component_data.bean.PlayWithAnchorInfo;
import com.p.component_data.bean.PrepareWithdrawInfo;
import com.p.component_data.bean.QuickMatchBean;
import com.p.component_data.bean.RecentlyVisitorListInfo;
import com.p.component_data.bean.ReportReason;
import com.p.component_data.bean.RoomLockInfo;
import com.p.component_data.bean.SearchResultInfo;
import com.p.component_data.bean.SendLiveMsgInfo;
import com.p.component_data.bean.SendMsgResult;
import com.p.component_data.bean.SkillInfo;
import com.p.component_data.bean.SkillsListInfo;
import com.p.component_data.bean.SmallEmojiBean;
import com.p.component_data.bean.SplashImgInfo;
import com.p.component_data.bean.StartLiveInfo;
import com.p.component_data.bean.StreamGroupInfo;
import com.p.component_data.bean.ThirdPartiesBean;
import com.p.component_data.bean.TopUpIsHiddenBean;
import com.p.component_data.bean.UnauthorizedTopUpBean;
import com.p.component_data.bean.UploadFilesResult;
import com.p.component_data.bean.UserCertResult;
import com.p.component_data.bean.UserInfo;
import com.p.component_data.bean.UserReceiveGift;
import com.p.component_data.bean.UserReceiveGiftList;
import com.p.component_data.bean.VersionInfo;
import com.p.component_data.bean.VisitorInfo;
import com.p.component_data.bean.VisitorListInfo;
import com.p.component_data.bean.WithdrawInfo;
import com.p.component_data.bean.WxPayInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Every method returns a cold Flowable (a few return Observable or Call), so no request is sent
 * until someone subscribes or executes it. Turning a return type into a reactive stream needs an
 * RxJava2 call adapter on the Retrofit instance, and turning the reply into a bean needs a
 * converter. With Retrofit's RxJava2 adapter, each Flowable emits one parsed reply and then
 * completes, and a non-2xx status arrives as an error rather than as a bean. Any new method must
 * keep a return type that the registered adapters and converter can handle.
 */
public interface BanyouRequeseInterface {

    public static final String Tokenstr="token";

    /**
     * 获取验证码
     * @param params
     * @return
     */
    @GET("user/sendMsg")
    Flowable<SendMsgResult> getMsg(@QueryMap Map<String,Object> params);
    /**
     *登录
     * @param params
     * @return
     */
    @GET("user/login")
    Flowable<LoginResult> doLogin(@QueryMap Map<String,Object> params);
    /**
     *注册
     * @param params
     * @return
     */
    @GET("user/registerUser")
    Flowable<LoginResult> startRegister(@QueryMap Map<String,Object> params);
    /**
     *填写邀请码
     * @param params
     * @return
     */
    @GET("user/fillInInvitationCode")
    Flowable<LoginResult> fillInInvitationCode(@QueryMap Map<String,Object> params);

    /**
     *获取游戏列表
     * @param params
     * @return
     */
    @GET("game/getGameList")
    Flowable<BaseObject<List<GameInfo>>> getGameList(@QueryMap Map<String,Object> params);
    /**
     *获取游戏性别属性
     * @param params
     * @return
     */
    @GET("game/getGameAttribute")
    Flowable<GameAttributeInfo> getGameAttribute(@QueryMap Map<String,Object> params);
    /**
     *获取游戏段位信息
     * @param params
     * @return
     */
    @GET("game/getGameDanAndImg")
    Flowable<GameDanGradingInfo> getGameDanGrading(@QueryMap Map<String,Object> params);
    /**
     *添加技能
     * @param body
     * @return
     */
    @POST("play/updateHostAttrs")
    Flowable<BaseData> modifySkill(@Body RequestBody body);
    /**
     *获取主播信息
     * @param params
     * @return
     */
    @GET("user/getUserInfo")
    Flowable<UserInfo> getUserInfo(@QueryMap Map<String,Object> params);
    /**
     *获取用户动态列表
     * @param params
     * @return
     */
    @GET("dynamic/getUserDynamic")
    Flowable<DynamicListInfo> getDynamicList(@QueryMap Map<String,Object> params);
    /**
     *获取用户动态列表
     * @param params
     * @return
     */
    @GET("dynamic/getUserDynamic")
    Flowable<DynamicListInfo> getAnchorDynamicList(@QueryMap Map<String,Object> params);
    /**
     *获取动态详情
     * @param params
     * @return
     */
    @GET("dynamic/getDynamicById")
    Flowable<DynamicDetailsBean> getDynamicDetail(@QueryMap Map<String,Object> params);
    /**
     *删除动态
     * @param params
     * @return
     */
    @GET("dynamic/deleteDynamic")
    Flowable<BaseObject<String>> deleteDynamic(@QueryMap Map<String,Object> params);
    /**
     *评论动态
     * @param params
     * @return
     */
    @GET("dynamic/commentsDynamic")
    Flowable<BaseData> commentDynamic(@QueryMap Map<String,Object> params);
    /**
     *点赞动态
     * @param params
     * @return
     */
    @GET("dynamic/giveDynamicZan")
    Flowable<BaseData> zanDynamic(@QueryMap Map<String,Object> params);
    /**
     *取消点赞动态
     * @param params
     * @return
     */
    @GET("dynamic/deleteDynamicZan")
    Flowable<BaseData> cancelZanDynamic(@QueryMap Map<String,Object> params);
    /**
     *获取动态回复列表
     * @param params
     * @return
     */
    @GET("dynamic/getCommentsDynamic")
    Flowable<CommentListInfo> getDynamicComment(@QueryMap Map<String,Object> params);
    /**
     *获取好友列表
     * @param params
     * @return
     */
    @GET("fans/getFriendsListNew")
    Flowable<FriendsListInfo> getFriendList(@QueryMap Map<String,Object> params);

    @GET("game/globalSearch")
    Flowable<SearchResultInfo> getSearchResult(@QueryMap Map<String,Object> params);
    //获取钱包信息
    @GET("user/queryUserWallet")
    Flowable<MyWalletInfo> getWalletInfo(@QueryMap Map<String,Object> params);
    //获取微信订单信息
    @GET("order/generateOrder")
    Flowable<WxPayInfo> getWxPay(@QueryMap Map<String,Object> params);
    //获取支付宝订单信息
    @GET("order/generateOrder")
    Flowable<AliPayInfo> getAlipay(@QueryMap Map<String,Object> params);
    /**
     * 退出登录
     * @return
     */
    @GET("user/logout")
    Flowable<BaseData> loginOut();
    /**
     * 取消订单
     * @param params
     * @return
     */
    @GET("order/deleteService")
    Flowable<BaseData> cancelPlayWith(@QueryMap Map<String,Object> params);
    /**
     * 获取主播商品
     * @param params
     * @return
     */
    @GET("play/queryPlayHostList")
    Flowable<PlayWithAnchorInfo> getPlayWithAnchor(@QueryMap Map<String,Object> params);
    /**
     * 陪玩商品
     * @param params
     * @return
     */
    @GET("play/queryHostGameAttr")
    Flowable<ModifyGameInfo> getModifyGameInfo(@QueryMap Map<String,Object> params);
    /**
     *查询用户账单
     * @param params
     * @return
     */
    @GET("user/queryUserBill")
    Flowable<BillInfo> getBill(@QueryMap Map<String,Object> params);
    /**
     *获取主播的收益
     * @param params
     * @return
     */
    @GET("user/queryCashOutInfo")
    Flowable<PrepareWithdrawInfo> prepareWithdraw(@QueryMap Map<String,Object> params);
    /**
     *提交陪玩商品
     * @param params
     * @return
     */
    @GET("play/makeHost")
    Flowable<BaseData> applyGameAnchor(@QueryMap Map<String,Object> params);
    /**
     *获取房间信息
     * @param params
     * @return
     */
    @GET("live/intoLiveRoom")
    Flowable<LiveRoomInfo> getLiveRoominfo(@QueryMap Map<String,Object> params);
    /**
     *开播
     * @param params
     * @return
     */
    @GET("live/startLive")
    Flowable<StartLiveInfo> startLive(@QueryMap Map<String,Object> params);
    /**
     *结束直播
     * @param params
     * @return
     */
    @GET("live/endLive")
    Flowable<EndLiveInfo> endLive(@QueryMap Map<String,Object> params);
    /**
     *实名认证
     * @param params
     * @return
     */
    @GET("user/getCertification")
    Flowable<BaseObject<String>> checkIC(@QueryMap Map<String,Object> params);
    //猜你喜欢
    @GET("play/guessLikePlay")
    Flowable<BaseObject<GuessLikeList>> getGuessLikeList(@QueryMap Map<String,Object> params);
    //猜你喜欢（同步调用）
    @GET("play/guessLikePlay")
    Call<BaseObject<String>> getGuessLikeListNew(@QueryMap Map<String,Object> params);
    /**
     *上传图片
     * @param parts
     * @return
     */
    @Multipart
    @POST("upload/uploadFiles")
    Flowable<UploadFilesResult> uploadFile(@Part List<MultipartBody.Part> parts);

    /**
     *更新用户头像
     * @param body
     * @return
     */
    @PUT("user/updateHeadNew")
    Flowable<BaseData> updateHeadImg(@Body RequestBody body);
    /**
     *更新用户资料
     * @param body
     * @return
     */
    @PUT("user/updateUserInfoNew")
    Flowable<BaseData> updateUserInfo(@Body RequestBody body);
    /**
     *绑定手机号
     * @param params
     * @return
     */
    @GET("user/reportMobile")
    Flowable<BaseObject<MineInfo>> bindPhone(@QueryMap Map<String,Object> params);
    /**
     *绑定微信
     * @param params
     * @return
     */
    @GET("user/bindWeChat")
    Flowable<BaseObject<String>> bindWx(@QueryMap Map<String,Object> params);
    /**
     *微信登录
     * @param params
     * @return
     */
    @GET("user/wcLogin")
    Flowable<BaseObject<ThirdPartiesBean>> wxLogin(@QueryMap Map<String,Object> params);
    @POST("share/shareUserPage")
    Flowable<BaseObject<String>> getShareUserPage(@QueryMap Map<String,Object> params);
    /**
     * Takes the same approach as getShareUserPage, a POST with its parameters in the URL query and
     * an empty body, but targets the dynamic-page share path. A server that expects form fields in
     * the body would receive none from this method.
     */
    @POST("share/shareDynamicPage")
    Flowable<BaseObject<String>> getShareDynamicPage(@QueryMap Map<String,Object> params);
    /**
     *动态点赞列表
     * @param params
     * @return
     */
    @GET("dynamic/getDynamicZan")
    Flowable<DynamicsZanListInfo> getDynamicZanList(@QueryMap Map<String,Object> params);
    /**
     *粉丝列表
     * @param params
     * @return
     */
    @GET("fans/getFans")
    Flowable<FansListInfo> getFansList(@QueryMap Map<String,Object> params);
    /**
     *关注列表
     * @param params
     * @return
     */
    @GET("fans/getFollow")
    Flowable<AttentionListInfo> getAttentionList(@QueryMap Map<String,Object> params);

    /**
     *获取陪玩主播订单
     * @param params
     * @return
     */
    @GET("order/getHostOrderlist")
    Flowable<OrderListInfo> getAnchorOrder(@QueryMap Map<String,Object> params);

    /**
     *获取用户订单
     * @param params
     * @return
     */
    @GET("order/getOrderlist")
    Flowable<OrderListInfo> getUserOrder(@QueryMap Map<String,Object> params);

    /**
     *修改密码
     * @param params
     * @return
     */
    @POST("user/updatePassword")
    Flowable<BaseObject<String>> submitChangePwd(@QueryMap Map<String,Object> params);

    /**
     *根据订单号获取订单信息
     * @param params
     * @return
     */
    @GET("order/getOrderInfo")
    Flowable<BaseObject<OrderInfo>> getOrderInfo(@QueryMap Map<String,Object> params);

    /**
     *接受服务
     * @param params
     * @return
     */
    @GET("order/affirmService")
    Flowable<BaseData> affirmService(@QueryMap Map<String,Object> params);

    /**
     *开始服务
     * @param params
     * @return
     */
    @GET("order/startService")
    Flowable<BaseData> startPlayWith(@QueryMap Map<String,Object> params);

    /**
     *结束服务
     * @param params
     * @return
     */
    @GET("order/endService")
    Flowable<BaseData> endPlayWith(@QueryMap Map<String,Object> params);

    //评价订单
    @GET("order/serviceScore")
    Flowable<BaseData> commentPlayWith(@QueryMap Map<String,Object> params);
    /**
     *获取用户技能列表
     * @param params
     * @return
     */
    @GET("user/getMyGames")
    Flowable<SkillsListInfo> getSkillList(@QueryMap Map<String,Object> params);
    //获取首页直播
    @GET("live/queryHomeLiveHostList")
    Flowable<HomeLiveListBean> getHomeGameLive(@QueryMap Map<String,Object> params);
    /**
     *获取全部游戏列表
     * @param params
     * @return
     */
    @GET("game/getAllGameList")
    Flowable<AllGameList> getAllGameList(@QueryMap Map<String,Object> params);

    /**
     *获取首页推荐动态列表
     * @param params
     * @return
     */
    @GET("dynamic/getHomeHotDynamic")
    Flowable<HomeRecommendDynamicBean> getHomeDynamic(@QueryMap Map<String,Object> params);

    /**
     *获取热门动态列表
     * @param params
     * @return
     */
    @GET("dynamic/getHotDynamic")
    Flowable<HotDynamicListInfo> getHotDynamic(@QueryMap Map<String,Object> params);
    /**
     *获取附近动态列表
     * @param params
     * @return
     */
    @GET("dynamic/getNearPersonDynamic")
    Flowable<DynamicListInfo> getNearbyDynamic(@QueryMap Map<String,Object> params);
    /**
     *获取关注动态
     * @param params
     * @return
     */
    @GET("dynamic/getFollowHostDynamic")
    Flowable<DynamicListInfo> getFollowDynamic(@QueryMap Map<String,Object> params);
    //获取随时瞅两眼动态
    @GET("dynamic/getHomeHotRandDynamic")
    Flowable<HomeRecommendDynamicBean> getRandomDynamic(@QueryMap Map<String,Object> params);
    /**
     *获取附近陪玩
     * @param params
     * @return
     */
    @GET("play/queryNearPlayHostList")
    Flowable<NearbyPlayWithAnchorInfo> getNearbyPlayWithAnchor(@QueryMap Map<String,Object> params);
    //加入聊天室
    @GET("chat/intoChatRoom")
    Flowable<ChatRoomInfo> enterChatRoom(@QueryMap Map<String,Object> params);
    //发送聊天室消息
    @POST("chat/sendMsg")
    Flowable<BaseData> sendChatRoomMessage(@Body RequestBody body);
    //退出聊天室
    @GET("chat/exitLiveRoom")
    Flowable<BaseData> exitChatRoom(@QueryMap Map<String,Object> params);
    //退出直播间
    @GET("live/exitLiveRoom")
    Flowable<BaseData> exitLiveRoom(@QueryMap Map<String,Object> params);
    //提交举报
    @GET("accuse/initiateAccuse")
    Flowable<BaseObject<String>> submitReport(@QueryMap Map<String,Object> params);
    //提交反馈
    @GET("user/askAquestion")
    Flowable<BaseData> feedback(@QueryMap Map<String,Object> params);
    //获取提现
    @GET("user/queryCashOut")
    Flowable<BaseObject<WithdrawInfo>> getWithdra(@QueryMap Map<String,Object> params);
    //绑定支付宝
    @GET("user/bindAliPay")
    Flowable<BaseData> bindAlipay(@QueryMap Map<String,Object> params);
    //提现
    @GET("user/cashOut")
    Flowable<BaseData> withdraw(@QueryMap Map<String,Object> params);
    //关注
    @GET("fans/follow")
    Flowable<BaseData> addAttention(@QueryMap Map<String,Object> params);
    //关注主播
    @GET("fans/follow")
    Flowable<BaseData> attentionAnchor(@QueryMap Map<String,Object> params);
    //取关主播
    @GET("fans/unfollow")
    Flowable<BaseData> unAttentionAnchor(@QueryMap Map<String,Object> params);;
    //取消关注
    @GET("fans/unfollow")
    Flowable<BaseData> cancelAttention(@QueryMap Map<String,Object> params);;

    //兑换钻石
    @POST("user/moneyToDiamond")
    Flowable<BaseData> moneyToDiamond(@Body RequestBody body);
    //获取启动页
    @GET("start/getStartPic")
    Flowable<BaseObject<SplashImgInfo>> getSplashImg(@QueryMap Map<String,Object> params);
    /**
     * Sends the caller's parameters with a GET to version/check and unwraps the reply as
     * BaseObject<VersionInfo>. Whether the app should update is decided from those VersionInfo
     * fields by callers outside this interface.
     */
    @GET("version/check")
    Flowable<BaseObject<VersionInfo>> checkVersion(@QueryMap Map<String,Object> params);

    @PUT("user/updatePhotoAlbum")
    Flowable<BaseData> updatePhotoAlbum(@Body RequestBody params);

    /**
     * Unlike most calls here, this one takes the token header value as an argument and sends it
     * under the name held in Tokenstr. The caller must therefore have that value at hand when it
     * calls. The reply string is returned inside BaseObject and is not interpreted here.
     */
    @GET("user/getCertificationToken")
    Flowable<BaseObject<String>> getCertificationToken(@QueryMap Map<String,Object> params,@Header(Tokenstr) String tokenstr);

    /**
     * Uses the same header pattern as getCertificationToken, but sends its GET to
     * user/getCertificationResult. Both reply as BaseObject<String>, so any difference between
     * their results lies in that string and in how callers read it.
     */
    @GET("user/getCertificationResult")
    Flowable<BaseObject<String>> getCertificationResult(@QueryMap Map<String,Object> params,@Header(Tokenstr) String tokenstr);

    /**
     * Sends a GET to accessRecord/queryVisitorRecord and parses the reply as VisitorListInfo.
     * getRecentlyVisitor uses the sibling path accessRecord/queryAccessRecord and a different
     * bean, so the two methods cannot stand in for each other.
     */
    @GET("accessRecord/queryVisitorRecord")
    Flowable<VisitorListInfo> getVisitHistoryList(@QueryMap Map<String,Object> params);

    /**
     * Reads accessRecord/queryAccessRecord into RecentlyVisitorListInfo. Paging or filter keys, if
     * the server takes any, must be supplied by the caller in the map, because the interface adds
     * no defaults.
     */
    @GET("accessRecord/queryAccessRecord")
    Flowable<RecentlyVisitorListInfo> getRecentlyVisitor(@QueryMap Map<String,Object> params);

    /**
     * Sends its request to user/queryUserInfo, which is a different path from getUserInfo's
     * user/getUserInfo, and parses the reply as VisitorInfo. Swapping one method for the other
     * would change both the endpoint and the bean that callers receive.
     */
    @GET("user/queryUserInfo")
    Flowable<VisitorInfo> getVisitInfo(@QueryMap Map<String,Object> params);
    /**
     * Returns the server's answer as a BaseObject wrapping an Integer. The meaning of each integer
     * value is not defined anywhere in this interface, so callers must follow the server's
     * convention when they test it.
     */
    @GET("user/checkInBlackList")
    Flowable<BaseObject<Integer>> checkInBlackList(@QueryMap Map<String,Object> params);

    /**
     * Fetches the block list as BaseObject<BlackListResult>. Together with addBlackList and
     * removeBlackList, this lets a screen refresh the list after each change by calling this
     * method again.
     */
    @GET("user/getBlackList")
    Flowable<BaseObject<BlackListResult>> getBlackList(@QueryMap Map<String,Object> params);

    /**
     * Asks the server to remove a block-list entry. The entry is identified entirely by what the
     * caller puts in the map. The reply is a plain BaseData with no payload type, so success has
     * to be judged from the BaseData fields.
     */
    @GET("user/removeBlackList")
    Flowable<BaseData> removeBlackList(@QueryMap Map<String,Object> params);

    /**
     * Adds a block-list entry through a GET with query parameters and mirrors removeBlackList,
     * which has the same signature and the same BaseData reply.
     */
    @GET("user/addBlackList")
    Flowable<BaseData> addBlackList(@QueryMap Map<String,Object> params);
    /**
     * 验证码登录
     * @param params
     * @return
     */
    @GET("user/codeLogin")
    Flowable<BaseObject<MineInfo>> verifyLogin(@QueryMap Map<String,Object> params);

    /**
     * Overloads the one-argument checkIC and hits the same user/getCertification path. It also
     * sends an explicit token header, which the one-argument form never does. Java picks the
     * overload by argument count, and Retrofit builds each method separately. A call with only the
     * map therefore never carries the header.
     */
    @GET("user/getCertification")
    Flowable<BaseObject<String>> checkIC(@QueryMap Map<String,Object> params,@Header(Tokenstr) String tokenstr);
    /**
     * 获取举报原因
     * @param params
     * @return
     */
    @GET("accuse/getReport")
    Flowable<BaseObject<List<ReportReason>>> getReportReason(@QueryMap Map<String,Object> params);

    /**
     * Mirrors wxLogin by returning BaseObject<ThirdPartiesBean>, which lets one piece of handling
     * code process the result of either third-party login method.
     */
    @GET("user/qqLogin")
    Flowable<BaseObject<ThirdPartiesBean>> qqLogin(@QueryMap Map<String,Object> params);

    /**
     * The method name differs from the path user/unauthorizedTopUp, so searching for the path will
     * not find the name. The reply is parsed straight into UnauthorizedTopUpBean rather than
     * wrapped in BaseObject.
     */
    @GET("user/unauthorizedTopUp")
    Flowable<UnauthorizedTopUpBean> getNauthorizedTopUp(@QueryMap Map<String,Object> params);
    /**
     * 获取房间锁信息
     * @param params
     * @return
     */
    @GET("chat/checkRoomAccess")
    Flowable<BaseObject<RoomLockInfo>> checkRoomAccess(@Header(Tokenstr) String tokenstr,@QueryMap Map<String,Object> params);
    /**
     * 验证是否是房主已在其他房间
     * @param params
     * @return
     */
    @GET("chat/intoOwnChat")
    Flowable<BaseObject<Integer>> intoOwnChat(@Header(Tokenstr) String tokenstr,@QueryMap Map<String,Object> params);
    /**
     * 主播换游戏切换
     * @param params
     * @return
     */
    @GET("game/hostSwitch")
    Flowable<BaseData> hostSwitch(@QueryMap Map<String,Object> params);
    /**
     * 闪聊
     * @param params
     * @return
     */
    @GET("chat/checkAccompanyStatus")
    Flowable<CheckAccompanyStatusBean> checkAccompanyStatus(@Header(Tokenstr) String tokenstr, @QueryMap Map<String,Object> params);

    /**
     * Reads the summary for user/giftWall as BaseObject<UserReceiveGift>. giftWallList reads the
     * matching user/giftWallList path into BaseObject<UserReceiveGiftList>, so the two are
     * separate requests with separate beans.
     */
    @GET("user/giftWall")
    Flowable<BaseObject<UserReceiveGift>> giftWall(@QueryMap Map<String,Object> params);
    /**
     * 礼物墙收礼列表
     * @param params
     * @return
     */
    @GET("user/giftWallList")
    Flowable<BaseObject<UserReceiveGiftList>> giftWallList(@QueryMap Map<String,Object> params);
    /**
     * 获取礼物列表
     * @param params
     * @return
     */
    @GET("gift/getGift")
    Flowable<GiftListInfo> getGiftList(@QueryMap Map<String,Object> params);
    /**
     * 添加直播间房管
     * @param params
     * @return
     */
    @GET("live/appointAdmin")
    Flowable<BaseData> addLiveAdmin(@QueryMap Map<String,Object> params);
    /**
     * 设置房管
     * @param params
     * @return
     */
    @GET("live/appointAdmin")
    Flowable<BaseData> setAdmin(@QueryMap Map<String,Object> params);
    /**
     * 禁言
     * @param params
     * @return
     */
    @GET("live/forbidSendMsg")
    Flowable<BaseData> setForbid(@QueryMap Map<String,Object> params);
    //获取直播间在线用户
    @GET("live/queryLiveOnLineList")
    Flowable<BaseObject<List<LiveOnlineUserInfo>>> getLiveOnlineUser(@QueryMap Map<String,Object> params);
    //获取直播间用户信息
    @GET("live/getLiveRoomUserInfo")
    Flowable<BaseObject<LiveUserInfo>> getLiveUserInfo(@QueryMap Map<String,Object> params);
    //获取聊天室用户信息
    @GET("chat/getChatRoomUserInfo")
    Flowable<BaseObject<ChatUserInfo>> getChatUserInfo(@QueryMap Map<String,Object> params);
    /**
     * 踢下音频群
     * @param params
     * @return
     */
    @GET("live/removeUser")
    Flowable<BaseData> deleteRoomUser(@QueryMap Map<String,Object> params);
    /**
     * 发送直播间消息
     * @param body
     * @return
     */
    @POST("live/sendLiveRoomMsg")
    Flowable<BaseData> sendLiveMessage(@Body RequestBody body);
    /**
     * 发送直播间消息
     * @param params
     * @return
     */
    @GET("live/sendLiveRoomMsg")
    Flowable<BaseData> sendLiveRoomMsg(@QueryMap Map<String,Object> params);
    /**
     * 发送礼物消息
     * @param params
     * @return
     */
    @GET("user/sendGiftMessage")
    Flowable<BaseData> sendMessage(@QueryMap Map<String,Object> params);
    /**
     * 发送聊天室礼物
     * @param params
     * @return
     */
    @GET("chat/giveLiveGift")
    Flowable<BaseObject> sendChatGift(@QueryMap Map<String,Object> params);
    /**
     * 发送直播间礼物
     * @param params
     * @return
     */
    @GET("live/giveLiveGiftAndBarrage")
    Flowable<BaseObject<SendLiveMsgInfo>> sendGiftAndBarrage(@QueryMap Map<String,Object> params);
    /**
     * 改变麦序状态
     * @param params
     * @return
     */
    @GET("chat/onMicrophone")
    Flowable<BaseData> chageMicro(@QueryMap Map<String,Object> params);


    /**
     * 获取所有游戏直播列表
     * @return
     */
    @GET("live/queryLiveHostList")
    Flowable<AllGameLiveInfo> getAllGameGive(@QueryMap Map<String,Object> params);

    /**
     * 获取房间动态表情
     * @return
     */
    @GET("chat/dynamicExpressionList?")
    Flowable<SmallEmojiBean> dynamicExpressionList(@QueryMap Map<String,Object> params);

    /**
     * 设置房管
     * @return
     */
    @GET("chat/appointAdmin")
    Flowable<BaseData> setCtAdmin(@QueryMap Map<String,Object> params);

    /**
     * 踢人
     * @return
     */
    @GET("chat/kickout")
    Flowable<BaseData> deleteCtUser(@QueryMap Map<String,Object> params);

    /**
     * 上下麦
     * @return
     */
    @GET("chat/adminOnMicrophone")
    Flowable<BaseData> adminOnMicrophone(@QueryMap Map<String,Object> params);

    /**
     * 获取聊天室列表
     * @return
     */
    @GET("chat/queryChatHostList")
    Flowable<ChatRoomListInfo> getChatRoomList(@QueryMap Map<String,Object> params);
    /**
     * 获取房间类型（轰趴间）
     * @return
     */
    @GET("chat/queryChatTypeList")
    Flowable<ChatRoomTypeInfo> getChatRoomType(@QueryMap Map<String,Object> params);

    /**
     * 获取收藏的聊天室
     * @param params
     * @return
     */
    @GET("/zsc/chat/getCollectionChatRoom")
    Flowable<ChatRoomListInfo> requestMyCt(@QueryMap Map<String,Object> params,@Header(Tokenstr) String token);
    /**
     * 获取直播间贡献榜
     * @param params
     * @return
     */
    @GET("live/queryContributeList")
    Flowable<AttributeListInfo> getAttributelist(@QueryMap Map<String,Object> params);

    /**
     * 获取轮播图
     * @return
     */
    @GET("shuffling/getShuffling")
    Flowable<BannerList> getBannerList(@QueryMap Map<String,Object> params);

    /**
     * 获取附近直播
     * @return
     */
    @GET("live/queryNearLiveHostList")
    Flowable<NearLiveListInfo> getNearLiveList(@QueryMap Map<String,Object> params);

    /**
     * 获取推荐房间列表
     * @return
     */
    @GET("chat/recommendRoomList")
    Flowable<LookRecommendRoomList> recommendRoomList(@Header(Tokenstr) String token,@QueryMap Map<String,Object> params);
    /**
     * 获取音频群组
     * @return
     */
    @GET("live/getStreamGroup")
    Flowable<StreamGroupInfo> getStreamGroup(@QueryMap Map<String,Object> params);
    /**
     * 获取匹配图片和人员
     * @param params
     * @return
     */
    @GET("play/queryMatchingImgAndPerson")
    Flowable<BaseObject<OnlinePlayBean>> getOnlinePlay(@QueryMap Map<String,Object> params);

    //更新用户位置
    @GET("user/updateUserLocation")
    Flowable<BaseObject<String>> updateLocation(@QueryMap Map<String,Object> params);


    /**
     * 快速匹配
     * @return
     */
    @GET("play/fastMatching")
    Flowable<BaseObject<QuickMatchBean>> quickMatch(@QueryMap Map<String,Object> params);
    //获取聊天室在线列表
    @GET("chat/queryChatOnLineList")
    Flowable<BaseObject<List<ChatOnlineUserInfo>>> getCtOnlineUser(@QueryMap Map<String,Object> params);

    //获取聊天室贡献榜
    @GET("chat/queryContributeList")
    Flowable<BaseObject<List<CtContributeInfo>>> getCtContribute(@QueryMap Map<String,Object> params);

    //发送聊天室礼物
    @GET("chat/giveLiveGift")
    Observable<BaseData> sendNewChat(@QueryMap Map<String,Object> params);

    //收藏聊天室
    @GET("chat/collectionChatRoom")
    Flowable<BaseObject<String>> setCollectCt(@QueryMap Map<String,Object> params);

    /**
     * 获取消息页订单列表
     * @return
     */
    @GET("order/orderListForMessageNew")
    Flowable<ChatOrderBean> orderListForMessageNew(@QueryMap Map<String,Object> params);

    //获取申请陪玩的游戏列表
    @GET("game/applyHostGameList")
    Flowable<ApplyGameListBean> applyGameList(@QueryMap Map<String,Object> params);
    /**
     * Here the parameter named params is the whole request body, not query parameters. It is
     * posted unchanged to user/umengLogin. The reply is parsed as LoginResult, the same type that
     * doLogin, startRegister and fillInInvitationCode return, so one piece of code can handle the
     * result of any of these login paths.
     */
    @POST("user/umengLogin")
    Flowable<LoginResult> umengLogin(@Body RequestBody params);

    /**
     * The path play/getPlayHostInfo does not match the method name, and the reply is parsed as
     * SkillInfo, a single item rather than a list. getAnchorSkillList, at the end of the
     * interface, reads play/getPlayHostGames into SkillsListInfo instead.
     */
    @GET("play/getPlayHostInfo")
    Flowable<SkillInfo> getSkillInfo(@QueryMap Map<String,Object> params);
    //支付宝充值
    @GET("user/topUp")
    Flowable<AliPayInfo> rechargeByAli(@QueryMap Map<String,Object> params);
    //获取微信充值数据
    @GET("user/topUp")
    Flowable<WxPayInfo> rechargeByWx(@QueryMap Map<String,Object> params);
    //是否隐藏充值信息
    @GET("user/topUpIsHidden")
    Flowable<TopUpIsHiddenBean> topUpIsHidden(@QueryMap Map<String,Object> params);
    //姓名身份证实名认证
    @GET("user/userCert")
    Flowable<BaseObject<UserCertResult>> userCert(@QueryMap Map<String,Object> params);
    //身份证认证回调
    @GET("user/certCallback")
    Flowable<BaseObject<String>> userCertCallback(@QueryMap Map<String,Object> params);
    //发布动态
    @POST("dynamic/saveDynamicNew")
    Flowable<BaseData> addDynamic(@Body RequestBody params);
     //获取用户的开通贵族的加密信息
    @GET("user/buyNobility")
    Flowable<AliPayInfo> buyNobilityAli(@QueryMap Map<String,Object> params);

    /**
     * Shares the path user/buyNobility and the same request form with buyNobilityAli, and differs
     * only in the declared reply type. The converter parses the same server reply into whichever
     * bean the chosen method declares. The caller has to pick the method whose type matches the
     * reply the server sends for the parameters it passed. getWxPay with getAlipay, and
     * rechargeByWx with rechargeByAli, follow the same pattern.
     */
    @GET("user/buyNobility")
    Flowable<WxPayInfo> buyNobilityWx(@QueryMap Map<String,Object> params);

     //获取主播技能列表
     @GET("play/getPlayHostGames")
     Flowable<SkillsListInfo> getAnchorSkillList(@QueryMap Map<String,Object> params);
}
