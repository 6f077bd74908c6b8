/*
 * Builds and holds the app's single HTTP stack (an OkHttp client, a Retrofit instance and a
 * BanyouRequeseInterface proxy) and exposes one forwarding method per server endpoint. getInstance
 * lazily creates the singleton, and its constructor calls initClientWithToken with the stored
 * token. That call picks a client with or without a token-header interceptor, derives the base URL
 * from an optional stored root, and replaces both the static Retrofit and the instance's proxy.
 * Any later initClientWithToken swaps these again, so wrapper methods and createService use the
 * most recent build. Most wrappers forward a map unchanged; a few turn it into a JSON body first,
 * and all return Flowables whose calls subscribe on the io scheduler.
 */
package com.p.component_retrofit;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.SPCommenUtils;
import com.p.component_base.utils.SPUserUtils;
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
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.ChatRoomListInfo;
import com.p.component_data.bean.ChatRoomTypeInfo;
import com.p.component_data.bean.ChatUserInfo;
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
import com.p.component_data.bean.VersionInfo;
import com.p.component_data.bean.VisitorInfo;
import com.p.component_data.bean.VisitorListInfo;
import com.p.component_data.bean.WithdrawInfo;
import com.p.component_data.bean.WxPayInfo;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One process-wide object: the client, Retrofit and proxy it builds stay in use until the next
 * initClientWithToken. Every method below returns a cold Flowable, so no request is sent until
 * something subscribes.
 */
public class BanyouModule {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance; without it another thread could see a non-null MODULE whose fields are not yet
     * written.
     */
    private static volatile BanyouModule MODULE;
    /**
     * Static and shared between createService and the instance, and overwritten by every
     * initClientWithToken.
     */
    private static Retrofit mRetrofit;
    private static LocalUserUtils sLocalUserUtils;
    /**
     * Rebuilt from a fresh builder on every initClientWithToken; the previous client is dropped
     * here and never reused.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * True only when the token passed to the last initClientWithToken was non-empty; it says
     * nothing about whether the server accepted that token.
     */
    private boolean isLogin;
    /**
     * The proxy all wrapper methods call. It is bound to the Retrofit built in the same
     * initClientWithToken call, so replacing mRetrofit through setmRetrofit leaves the wrappers on
     * the old one.
     */
    private BanyouRequeseInterface mInterface;

    /**
     * initHead applies all three in seconds, so the connect, read and write phases may each wait
     * up to 20 s before the call fails.
     */
    private final int CONNECT_TIMEOUT = 20;
    private final int READ_TIMEOUT = 20;
    private final int WRITE_TIMEOUT = 20;

    /**
     * Being a field initializer, it already exists when the constructor calls initClientWithToken
     * and initHead reads it. BASIC logs each request line plus the response status, size and time,
     * sent to LogUtils.e under the retrofit tag.
     */
    private HttpLoggingInterceptor mLoggingInterceptor = new HttpLoggingInterceptor(message -> {
        LogUtils.e("retrofit:---->", message);
    }).setLevel(HttpLoggingInterceptor.Level.BASIC);


    private BanyouModule() {
        // mInterface has no initializer, so it is always null here and the stack is always built
        // from the value saved under token; an empty stored token gives the tokenless client.
        if (mInterface == null) {
            initClientWithToken(SPUserUtils.getString("token"));
        }
    }

    /**
     * The unsynchronized check keeps the common path lock-free. The second check inside the lock
     * stops two threads that both saw null from building two instances.
     */
    public static BanyouModule getInstance() {
        if (MODULE == null) {
            synchronized (BanyouModule.class) {
                if (MODULE == null) {
                    MODULE = new BanyouModule();
                }
            }
        }
        return MODULE;
    }

    /**
     * Builds a proxy for any other service interface on the shared Retrofit, so it gets the same
     * base URL, converters and io scheduler, plus the token header when a token was set.
     */
    public static <T> T createService(Class<T> service) {
        // getInstance() constructs the singleton first if needed, and that constructor already
        // builds the stack once before this call runs.
        if (mRetrofit == null) {
            getInstance().initClientWithToken(SPUserUtils.getString("token"));
        }
        // The returned proxy keeps the Retrofit it was created from, so it does not follow a later
        // initClientWithToken; call createService again to pick up a new client.
        return mRetrofit.create(service);
    }

    public Retrofit getmRetrofit() {
        return mRetrofit;
    }

    /**
     * Writes the static field, so it changes what createService uses for every caller, while the
     * wrapper methods below keep using mInterface.
     */
    public void setmRetrofit(Retrofit mRetrofit) {
        BanyouModule.mRetrofit = mRetrofit;
    }

    public boolean isLogin() {
        return isLogin;
    }


    /**
     * The token argument only chooses the branch; the header value is reread from storage on every
     * request. For example, if this is called with a non-empty token and the stored token later
     * changes, later requests carry the new value without a rebuild. Both branches set isLogin and
     * SPUserUtils.isLogin to the same value.
     */
    public void initClientWithToken(String token) {
        if (TextUtils.isEmpty(token)) {
            // With no token interceptor, requests go out with only the logging interceptor and the
            // timeouts.
            mOkHttpClient = initHead().build();
            isLogin = false;
            SPUserUtils.isLogin = false;
        } else {
            mOkHttpClient = initHead().addInterceptor(chain -> {
                // Read per request rather than captured, so the header tracks the stored token. If
                // storage is cleared later, the header is still sent, with an empty value.
                String token_header = SPUserUtils.getString("token");
                if (TextUtils.isEmpty(token_header)) {
                    token_header = "";
                }
                // addHeader appends, so a request that already carries a token header ends up with
                // two values instead of one replaced value.
                Request request = chain.request().newBuilder()
                        .addHeader("token", token_header)
                        .build();
                return chain.proceed(request);
            }).build();
            isLogin = true;
            SPUserUtils.isLogin = true;
        }

        // The base URL must end in "/" for Retrofit. Relative endpoint paths resolve under "zsc/",
        // but a path that starts with "/" resolves from the host root and drops "zsc/".
        // SetHttpCN stores the server's root ("https://api.example/"); when it is set, it replaces the default.
        String httpCN = SPCommenUtils.getSharedPreferences() == null ? null : SPCommenUtils.getString("httpCN");
        // Retrofit asks converter factories in the order they were added and uses the first that
        // returns a converter, so NullOnEmptyConverterFactory is consulted before Gson for every
        // response type. The adapter subscribes calls on Schedulers.io(), so callers still need
        // observeOn before touching views. A stored root without a trailing slash gets one added,
        // so roots written with or without it give the same root plus zsc/ base.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(httpCN) ? "https://api.example/zsc/"
                        : httpCN + (httpCN.endsWith("/") ? "" : "/") + "zsc/")
                .client(mOkHttpClient)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

        // Creating the proxy here binds every wrapper method to this client. Proxies made earlier
        // from an older Retrofit keep their old client.
        mInterface = mRetrofit.create(BanyouRequeseInterface.class);
    }


    /**
     * Returns a new builder on each call. The tokenless and token clients therefore share the
     * logging interceptor and timeouts, but each gets its own connection pool and dispatcher.
     */
    private OkHttpClient.Builder initHead() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The logging interceptor is added before the token interceptor, and application
        // interceptors run in the order added, so the logged request does not yet carry the token
        // header. retryOnConnectionFailure lets OkHttp retry some connection failures on its own,
        // so one call can take longer than a single timeout.
        builder.addInterceptor(mLoggingInterceptor)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return builder;
    }


    /**
     * Like most wrappers below, this hands the map to the proxy unchanged. The request goes out
     * only when the Flowable is subscribed, using whichever client the last initClientWithToken
     * built.
     */
    public Flowable<AllGameList> getAllGameList(Map<String, Object> map) {
        return mInterface.getAllGameList(map);
    }

    public Flowable<BannerList> getBannerList(Map<String, Object> map) {
        return mInterface.getBannerList(map);
    }

    public Flowable<HomeLiveListBean> getHomeGameLive(Map<String, Object> map) {
        return mInterface.getHomeGameLive(map);
    }

    public Flowable<AllGameLiveInfo> getAllGameLive(Map<String, Object> map) {
        return mInterface.getAllGameGive(map);
    }

    public Flowable<PlayWithAnchorInfo> getPlayWithAnchor(Map<String, Object> map) {
        return mInterface.getPlayWithAnchor(map);
    }

    public Flowable<NearbyPlayWithAnchorInfo> getNearbyPlayWithAnchor(Map<String, Object> map) {
        return mInterface.getNearbyPlayWithAnchor(map);
    }

    public Flowable<SendMsgResult> getMsg(Map<String, Object> map) {
        return mInterface.getMsg(map);
    }

    /**
     * fillInInvitationCode, startRegister and doLogin all return LoginResult, and none of them
     * calls initClientWithToken. If the stack was built tokenless, storing a token is not enough:
     * initClientWithToken must run with a non-empty token before any token header is sent.
     */
    public Flowable<LoginResult> fillInInvitationCode(Map<String, Object> map) {
        return mInterface.fillInInvitationCode(map);
    }

    public Flowable<LoginResult> startRegister(Map<String, Object> map) {
        return mInterface.startRegister(map);
    }

    public Flowable<LoginResult> doLogin(Map<String, Object> map) {
        return mInterface.doLogin(map);
    }

    public Flowable<LoginResult> umengLogin(Map<String, Object> map) {
        // Unlike doLogin, this serializes the map through BuildParams into a JSON request body
        // instead of handing the map over.
        RequestBody requestBody = BuildParams.getInstance().getBodyByJson(map);
        return mInterface.umengLogin(requestBody);
    }

    public Flowable<BaseObject<MineInfo>> verifyLogin(Map<String, Object> map) {
        return mInterface.verifyLogin(map);
    }

    public Flowable<BaseObject<ThirdPartiesBean>> wxLogin(Map<String, Object> map) {
        return mInterface.wxLogin(map);
    }

    public Flowable<BaseObject<ThirdPartiesBean>> qqLogin(Map<String, Object> map) {
        return mInterface.qqLogin(map);
    }

    public Flowable<BaseObject<MineInfo>> bindPhone(Map<String, Object> map) {
        return mInterface.bindPhone(map);
    }

    /**
     * Takes no arguments and only calls the server. It neither rebuilds the client nor changes
     * isLogin, which changes only through initClientWithToken.
     */
    public Flowable<BaseData> loginOut() {
        return mInterface.loginOut();
    }

    public Flowable<UserInfo> getUserInfo(Map<String, Object> map) {
        return mInterface.getUserInfo(map);
    }

    public Flowable<DynamicListInfo> getDynamic(Map<String, Object> map) {
        return mInterface.getDynamicList(map);
    }

    public Flowable<HotDynamicListInfo> getHotDynamic(Map<String, Object> map) {
        return mInterface.getHotDynamic(map);
    }

    public Flowable<DynamicListInfo> getFollowDynamic(Map<String, Object> map) {
        return mInterface.getFollowDynamic(map);
    }

    public Flowable<DynamicListInfo> getNearbyDynamic(Map<String, Object> map) {
        return mInterface.getNearbyDynamic(map);
    }

    public Flowable<SkillsListInfo> getSkillList(Map<String, Object> map) {
        return mInterface.getSkillList(map);
    }

    public Flowable<SkillsListInfo> getAnchorSkillList(Map<String, Object> map) {
        return mInterface.getAnchorSkillList(map);
    }


    public Flowable<ChatRoomListInfo> getChatRoomList(Map<String, Object> map) {
        return mInterface.getChatRoomList(map);
    }

    public Flowable<ChatRoomTypeInfo> getChatRoomType(Map<String, Object> map) {
        return mInterface.getChatRoomType(map);
    }


    public Flowable<FriendsListInfo> getFriendsList(Map<String, Object> map) {
        return mInterface.getFriendList(map);
    }

    public Flowable<OrderListInfo> getUserOrder(Map<String, Object> map) {
        return mInterface.getUserOrder(map);
    }

    public Flowable<OrderListInfo> getAnchorOrder(Map<String, Object> map) {
        return mInterface.getAnchorOrder(map);
    }

    public Flowable<GameAttributeInfo> getGameAttribute(Map<String, Object> map) {
        return mInterface.getGameAttribute(map);
    }

    public Flowable<BaseData> zanDynamic(Map<String, Object> map) {
        return mInterface.zanDynamic(map);
    }

    public Flowable<BaseData> cancelZanDynamic(Map<String, Object> map) {
        return mInterface.cancelZanDynamic(map);
    }

    public Flowable<BaseData> attentionAnchor(Map<String, Object> map) {
        return mInterface.attentionAnchor(map);
    }

    public Flowable<BaseData> unAttentionAnchor(Map<String, Object> map) {
        return mInterface.unAttentionAnchor(map);
    }

    /**
     * Takes a body the caller has already built, unlike updateHeadImg below, which builds its body
     * from a map.
     */
    public Flowable<BaseData> updateUserInfo(RequestBody body) {
        return mInterface.updateUserInfo(body);
    }

    public Flowable<BaseData> updateHeadImg(Map<String, Object> map) {
        // Same conversion as umengLogin: the map goes through BuildParams instead of being
        // forwarded as it is.
        RequestBody body = BuildParams.getInstance().getBodyByJson(map);
        return mInterface.updateHeadImg(body);
    }


    public Flowable<CommentListInfo> getDynamicComment(Map<String, Object> map) {
        return mInterface.getDynamicComment(map);
    }

    public Flowable<BaseData> commentDynamic(Map<String, Object> map) {
        return mInterface.commentDynamic(map);
    }

    public Flowable<BaseData> addDynamic(Map<String, Object> map) {
        // addDynamic also goes through BuildParams, so its parameters travel as a JSON body, not
        // as a map.
        RequestBody body = BuildParams.getInstance().getBodyByJson(map);
        return mInterface.addDynamic(body);
    }

    /**
     * Parts are forwarded in list order; the caller builds each MultipartBody.Part, including its
     * form name and content type.
     */
    public Flowable<UploadFilesResult> uploadFile(List<MultipartBody.Part> list) {
        return mInterface.uploadFile(list);
    }


    public Flowable<BaseObject<UserCertResult>> userCert(Map<String, Object> map) {
        return mInterface.userCert(map);
    }

    public Flowable<BaseObject<String>> userCertCallback(Map<String, Object> map) {
        return mInterface.userCertCallback(map);
    }

    public Flowable<ApplyGameListBean> applyGameList(Map<String, Object> map) {
        return mInterface.applyGameList(map);
    }

    public Flowable<BaseObject<String>> checkIC(Map<String, Object> map) {
        return mInterface.checkIC(map);
    }

    public Flowable<UnauthorizedTopUpBean> getNauthorizedTopUp(Map<String, Object> map) {
        return mInterface.getNauthorizedTopUp(map);
    }

    public Flowable<TopUpIsHiddenBean> topUpIsHidden(Map<String, Object> map) {
        return mInterface.topUpIsHidden(map);
    }

    public Flowable<GameDanGradingInfo> getGameDanGrading(Map<String, Object> map) {
        return mInterface.getGameDanGrading(map);
    }

    public Flowable<BaseData> applyGameAnchor(Map<String, Object> map) {
        return mInterface.applyGameAnchor(map);
    }

    public Flowable<MyWalletInfo> getWalletInfo(Map<String, Object> map) {
        return mInterface.getWalletInfo(map);
    }

    public Flowable<SkillInfo> getSkillInfo(Map<String, Object> map) {
        return mInterface.getSkillInfo(map);
    }

    public Flowable<DynamicListInfo> getAnchorDynamicList(Map<String, Object> map) {
        return mInterface.getAnchorDynamicList(map);
    }

    public Flowable<VisitorInfo> getVisitInfo(Map<String, Object> map) {
        return mInterface.getVisitInfo(map);
    }


    /**
     * getAliPay, rechargeByAli and buyNobilityAli all return AliPayInfo, and their Wx counterparts
     * all return WxPayInfo.
     */
    public Flowable<AliPayInfo> getAliPay(Map<String, Object> map) {
        return mInterface.getAlipay(map);
    }

    /**
     * Like updateUserInfo and modifySkill, this takes a RequestBody the caller supplies; nothing
     * is converted here.
     */
    public Flowable<BaseData> updatePhotoAlbum(RequestBody body) {
        return mInterface.updatePhotoAlbum(body);
    }


    public Flowable<WxPayInfo> getWxPay(Map<String, Object> map) {
        return mInterface.getWxPay(map);
    }

    /**
     * startPlayWith, endPlayWith, cancelPlayWith and affirmService are separate calls that each
     * return BaseData. This class keeps no state between them, so any order they need is left to
     * the caller.
     */
    public Flowable<BaseData> startPlayWith(Map<String, Object> map) {
        return mInterface.startPlayWith(map);
    }

    public Flowable<BaseData> endPlayWith(Map<String, Object> map) {
        return mInterface.endPlayWith(map);
    }

    public Flowable<BaseData> cancelPlayWith(Map<String, Object> map) {
        return mInterface.cancelPlayWith(map);
    }

    public Flowable<BaseData> affirmService(Map<String, Object> map) {
        return mInterface.affirmService(map);
    }

    public Flowable<AliPayInfo> rechargeByAli(Map<String, Object> map) {
        return mInterface.rechargeByAli(map);
    }

    public Flowable<WxPayInfo> rechargeByWx(Map<String, Object> map) {
        return mInterface.rechargeByWx(map);
    }

    public Flowable<BillInfo> getBill(Map<String, Object> map) {
        return mInterface.getBill(map);
    }


    public Flowable<PrepareWithdrawInfo> prepareWithdraw(Map<String, Object> map) {
        return mInterface.prepareWithdraw(map);
    }

    public Flowable<BaseData> feedback(Map<String, Object> map) {
        return mInterface.feedback(map);
    }


    public Flowable<BaseData> bindAlipay(Map<String, Object> map) {
        return mInterface.bindAlipay(map);
    }

    public Flowable<BaseObject<String>> bindWx(Map<String, Object> map) {
        return mInterface.bindWx(map);
    }


    public Flowable<BaseData> withdraw(Map<String, Object> map) {
        return mInterface.withdraw(map);
    }

    public Flowable<DynamicsZanListInfo> getDynamicZanList(Map<String, Object> map) {
        return mInterface.getDynamicZanList(map);
    }

    public Flowable<BaseData> addAttention(Map<String, Object> map) {
        return mInterface.addAttention(map);
    }

    public Flowable<BaseData> cancelAttention(Map<String, Object> map) {
        return mInterface.cancelAttention(map);
    }

    public Flowable<GiftListInfo> getGiftList(Map<String, Object> map) {
        return mInterface.getGiftList(map);
    }


    public Flowable<BaseData> commentPlayWith(Map<String, Object> map) {
        return mInterface.commentPlayWith(map);
    }

    public Flowable<RecentlyVisitorListInfo> getRecentlyVisitorList(Map<String, Object> map) {
        return mInterface.getRecentlyVisitor(map);
    }

    public Flowable<VisitorListInfo> getVisitHistoryList(Map<String, Object> map) {
        return mInterface.getVisitHistoryList(map);
    }

    public Flowable<FansListInfo> getFansList(Map<String, Object> map) {
        return mInterface.getFansList(map);
    }

    public Flowable<AttentionListInfo> getAttentionList(Map<String, Object> map) {
        return mInterface.getAttentionList(map);
    }

    public Flowable<BaseData> modifySkill(RequestBody requestBody) {
        return mInterface.modifySkill(requestBody);
    }

    public Flowable<NearLiveListInfo> getNearLiveList(Map<String, Object> map) {
        return mInterface.getNearLiveList(map);
    }

    public Flowable<StartLiveInfo> startLive(Map<String, Object> map) {
        return mInterface.startLive(map);
    }


    public Flowable<EndLiveInfo> endLive(Map<String, Object> map) {
        return mInterface.endLive(map);
    }

    public Flowable<LiveRoomInfo> getLiveRoomInfo(Map<String, Object> map) {
        return mInterface.getLiveRoominfo(map);
    }

    public Flowable<BaseData> exitLiveRoom(Map<String, Object> map) {
        return mInterface.exitLiveRoom(map);
    }

    /**
     * The reply is wrapped in BaseObject, unlike the BaseData replies of the other live-room
     * actions around it.
     */
    public Flowable<BaseObject<SendLiveMsgInfo>> sendGiftAndBarrage(Map<String, Object> map) {
        return mInterface.sendGiftAndBarrage(map);
    }

    public Flowable<AttributeListInfo> getAttributelist(Map<String, Object> map) {
        return mInterface.getAttributelist(map);
    }

    public Flowable<BaseData> setForbid(Map<String, Object> map) {
        return mInterface.setForbid(map);
    }

    public Flowable<BaseData> setAdmin(Map<String, Object> map) {
        return mInterface.setAdmin(map);
    }

    public Flowable<BaseData> deleteRoomUser(Map<String, Object> map) {
        return mInterface.deleteRoomUser(map);
    }

    public Flowable<BaseData> deleteCtUser(Map<String, Object> map) {
        return mInterface.deleteCtUser(map);
    }

    /**
     * requestModel is the query map of the message; it is passed through without conversion.
     */
    @SuppressWarnings("unchecked")
    public Flowable<BaseData> sendRoomMsg(Object requestModel) {
        // The cast checks only that requestModel is a Map. A non-Map object throws
        // ClassCastException here, before any Flowable exists, and key and value types are not
        // checked at all.
        return mInterface.sendLiveRoomMsg((Map<String, Object>) requestModel);
    }

    public Flowable<ModifyGameInfo> getModifyGameInfo(Map<String, Object> map) {
        return mInterface.getModifyGameInfo(map);
    }

    public Flowable<BaseData> sendMessage(Map<String, Object> map) {
        return mInterface.sendMessage(map);
    }

    /**
     * sendLiveMessage and sendChatRoomMessage take a prebuilt body, whereas sendMessage just above
     * takes a map.
     */
    public Flowable<BaseData> sendLiveMessage(RequestBody requestBody) {
        return mInterface.sendLiveMessage(requestBody);
    }

    public Flowable<BaseData> sendChatRoomMessage(RequestBody requestBody) {
        return mInterface.sendChatRoomMessage(requestBody);
    }

    public Flowable<DynamicDetailsBean> getDynamicDetail(Map<String, Object> map) {
        return mInterface.getDynamicDetail(map);
    }

    public Flowable<SearchResultInfo> getSearchResult(Map<String, Object> map) {
        return mInterface.getSearchResult(map);
    }

    public Flowable<StreamGroupInfo> getStreamGroup(Map<String, Object> map) {
        return mInterface.getStreamGroup(map);
    }

    public Flowable<ChatRoomInfo> enterChatRoom(Map<String, Object> map) {
        return mInterface.enterChatRoom(map);
    }

    public Flowable<BaseData> exitChatRoom(Map<String, Object> map) {
        return mInterface.exitChatRoom(map);
    }

    public Flowable<SmallEmojiBean> dynamicExpressionList(Map<String, Object> map) {
        return mInterface.dynamicExpressionList(map);
    }

    public Flowable<BaseObject<VersionInfo>> checkVersion(Map<String, Object> map) {
        return mInterface.checkVersion(map);
    }

    public Flowable<AliPayInfo> buyNobilityAli(Map<String, Object> map) {
        return mInterface.buyNobilityAli(map);
    }

    public Flowable<WxPayInfo> buyNobilityWx(Map<String, Object> map) {
        return mInterface.buyNobilityWx(map);
    }

    public Flowable<HomeRecommendDynamicBean> getHomeDynamic(Map<String, Object> map) {
        return mInterface.getHomeDynamic(map);
    }

    public Flowable<HomeRecommendDynamicBean> getRandomDynamic(Map<String, Object> map) {
        return mInterface.getRandomDynamic(map);
    }

    public Flowable<BaseData> changeMicro(Map<String, Object> map) {
        return mInterface.chageMicro(map);
    }

    public Flowable<BaseData> addLiveAdmin(Map<String, Object> map) {
        return mInterface.addLiveAdmin(map);
    }

    public Flowable<BaseData> setCtAdmin(Map<String, Object> map) {
        return mInterface.setCtAdmin(map);
    }

    public Flowable<BaseObject<OrderInfo>> getOrderInfo(Map<String, Object> map) {
        return mInterface.getOrderInfo(map);
    }

    /**
     * The list sits inside BaseObject, so the reply is read as
     * BaseObject<List<LiveOnlineUserInfo>> and each element is decoded as that bean.
     */
    public Flowable<BaseObject<List<LiveOnlineUserInfo>>> getLiveOnlineUser(Map<String, Object> map) {
        return mInterface.getLiveOnlineUser(map);
    }

    public Flowable<BaseObject<List<ChatOnlineUserInfo>>> getChatOnlineUser(Map<String, Object> map) {
        return mInterface.getCtOnlineUser(map);
    }

    public Flowable<BaseObject<LiveUserInfo>> getLiveUser(Map<String, Object> map) {
        return mInterface.getLiveUserInfo(map);
    }

    public Flowable<BaseObject<ChatUserInfo>> getChatUser(Map<String, Object> map) {
        return mInterface.getChatUserInfo(map);
    }

    /**
     * Declared with the raw BaseObject type, so no payload type is given and callers must cast any
     * payload themselves.
     */
    public Flowable<BaseObject> sendChatGift(Map<String, Object> map) {
        return mInterface.sendChatGift(map);
    }

    public Flowable<BaseObject<String>> setCollectCt(Map<String, Object> map) {
        return mInterface.setCollectCt(map);
    }

    public Flowable<BaseObject<List<CtContributeInfo>>> getCtContribute(Map<String, Object> map) {
        return mInterface.getCtContribute(map);
    }

    public Flowable<BaseObject<GuessLikeList>> getGuessLikeList(Map<String, Object> map) {
        return mInterface.getGuessLikeList(map);
    }

    public Flowable<BaseObject<OnlinePlayBean>> getOlinePlay(Map<String, Object> map) {
        return mInterface.getOnlinePlay(map);
    }

    public Flowable<BaseObject<QuickMatchBean>> quickMatch(Map<String, Object> map) {
        return mInterface.quickMatch(map);
    }

    public Flowable<BaseObject<List<ReportReason>>> getReportReasonList(Map<String, Object> map) {
        return mInterface.getReportReason(map);
    }

    public Flowable<BaseObject<String>> submitReport(Map<String, Object> map) {
        return mInterface.submitReport(map);
    }

    public Flowable<BaseObject<String>> submitChangePwd(Map<String, Object> map) {
        return mInterface.submitChangePwd(map);
    }

    public Flowable<BaseObject<String>> getShareUserPage(Map<String, Object> map) {
        return mInterface.getShareUserPage(map);
    }

    public Flowable<BaseObject<String>> getShareDynamicPage(Map<String, Object> map) {
        return mInterface.getShareDynamicPage(map);
    }

    public Flowable<BaseObject<SplashImgInfo>> getSplashImg(Map<String, Object> map) {
        return mInterface.getSplashImg(map);
    }

    public Flowable<BaseObject<String>> updateLocation(Map<String, Object> map) {
        return mInterface.updateLocation(map);
    }

    public Flowable<BaseObject<WithdrawInfo>> queryWithdraw(Map<String, Object> map) {
        return mInterface.getWithdra(map);
    }

    public Flowable<BaseObject<String>> deleteDynamic(Map<String, Object> map) {
        return mInterface.deleteDynamic(map);
    }

    public Flowable<BaseObject<List<GameInfo>>> getGameList(Map<String, Object> map) {
        return mInterface.getGameList(map);
    }

    /**
     * addBlackList and removeBlackList reply with BaseData, while getBlackList and
     * checkInBlackList wrap their payload in BaseObject.
     */
    public Flowable<BaseData> addBlackList(Map<String, Object> map) {
        return mInterface.addBlackList(map);
    }

    public Flowable<BaseData> removeBlackList(Map<String, Object> map) {
        return mInterface.removeBlackList(map);
    }

    public Flowable<BaseObject<BlackListResult>> getBlackList(Map<String, Object> map) {
        return mInterface.getBlackList(map);
    }

    public Flowable<BaseObject<Integer>> checkInBlackList(Map<String, Object> map) {
        return mInterface.checkInBlackList(map);
    }

    /**
     * The only wrapper here with a separate path argument; both path and map are forwarded
     * unchanged.
     */
    public Flowable<BaseObject<RoomLockInfo>> checkRoomAccess(String path, Map<String, Object> map) {
        return mInterface.checkRoomAccess(path, map);
    }
}
