/*
 * Maps dynamic, comment, play, dress-up, circle, chat and user endpoints onto Retrofit methods
 * that each return an RxJava Flowable of a response bean. Seventeen of the twenty methods are GET
 * calls whose map entries become query parameters, so deleteDynamic, deleteDynamicComment,
 * zanDynamic and cancelZanDynamic also carry their inputs in the URL. Only useDressUp,
 * agreeOrRejectUnion and fillInInvitationCodeNew POST a caller-built RequestBody. Some beans are
 * shared: getRecommendedList and getWatchlist both parse into DynamicFollowBean, getDynamicZanList
 * and getDynamicShareList into DynamicLikeBean, and commentsDynamic and getCommentListOfComments
 * into CommentNodeBean.
 */
package com.melvifen.by.mvvm.apiservice;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.LoginResult;
import com.melvifen.by.mvvm.bean.CircleDetailBean;
import com.melvifen.by.mvvm.bean.CommentNodeBean;
import com.melvifen.by.mvvm.bean.DynamicFollowBean;
import com.melvifen.by.mvvm.bean.DynamicLikeBean;
import com.melvifen.by.mvvm.bean.FirstChargeBean;
import com.melvifen.by.mvvm.bean.HomeDynamicCommentBean;
import com.melvifen.by.mvvm.bean.MyDecorateBean;
import com.melvifen.by.mvvm.bean.NewDynamicDetailBean;
import com.melvifen.by.mvvm.bean.PlayRecommendBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Only getFirstRechargeStatus takes an explicit token header; no other method here declares one.
 * Several Java names differ from their paths: zanDynamic calls dynamic/giveDynamicZan,
 * cancelZanDynamic calls dynamic/deleteDynamicZan and getPlayRecommendedList calls
 * play/recommendedList, so search by path when matching a server route. The paths are relative, so
 * Retrofit resolves them against the client's base URL. The request is sent only once the returned
 * Flowable is subscribed.
 */
public interface ApiUserService {

    /**
     * 星球分享回调
     *
     * @param map
     * @return
     */
    @GET("dynamic/dynamicShareCallback")
    Flowable<BaseData> dynamicShareCallback(@QueryMap Map<String, Object> map);

    /**
     * 获取推荐星球
     *
     * @param map
     * @return
     */
    @GET("dynamic/getRecommendedList")
    Flowable<DynamicFollowBean> getRecommendedList(@QueryMap Map<String, Object> map);

    /**
     * 获取关注星球
     *
     * @param map
     * @return
     */
    @GET("dynamic/getWatchlist")
    Flowable<DynamicFollowBean> getWatchlist(@QueryMap Map<String, Object> map);

    /**
     * 点赞星球
     *
     * @param map
     * @return
     */
    @GET("dynamic/giveDynamicZan")
    Flowable<BaseData> zanDynamic(@QueryMap Map<String, Object> map);

    /**
     * 星球点赞列表
     *
     * @param map
     * @return
     */
    @GET("dynamic/getDynamicZanList")
    Flowable<DynamicLikeBean> getDynamicZanList(@QueryMap Map<String, Object> map);

    /**
     * 星球转发列表
     *
     * @param map
     * @return
     */
    @GET("dynamic/getDynamicShareList")
    Flowable<DynamicLikeBean> getDynamicShareList(@QueryMap Map<String, Object> map);

    /**
     * 星球评论列表
     *
     * @param map
     * @return
     */
    @GET("dynamic/getDynamicCommentList")
    Flowable<HomeDynamicCommentBean> getDynamicCommentList(@QueryMap Map<String, Object> map);

    /**
     * 获取两条评论
     *
     * @param map
     * @return
     */
    @GET("dynamic/commentsDynamic")
    Flowable<CommentNodeBean> commentsDynamic(@QueryMap Map<String, Object> map);

    /**
     * 更多评论列表
     *
     * @param map
     * @return
     */
    @GET("dynamic/getCommentListOfComments")
    Flowable<CommentNodeBean> getCommentListOfComments(@QueryMap Map<String, Object> map);

    /**
     * 获取星球动态详情
     *
     * @param map
     * @return
     */
    @GET("dynamic/getDynamicDetail")
    Flowable<NewDynamicDetailBean> getDynamicDetail(@QueryMap Map<String, Object> map);

    /**
     * 删除星球动态
     *
     * @param map
     * @return
     */
    @GET("dynamic/deleteDynamic")
    Flowable<BaseData> deleteDynamic(@QueryMap Map<String, Object> map);

     /**
     * 取消星球赞
     *
     * @param map
     * @return
     */
    @GET("dynamic/deleteDynamicZan")
    Flowable<BaseData> cancelZanDynamic(@QueryMap Map<String, Object> map);

    /**
     * 获取乐园推荐列表
     *
     * @param map
     * @return
     */
    @GET("play/recommendedList")
    Flowable<PlayRecommendBean> getPlayRecommendedList(@QueryMap Map<String, Object> map);

    /**
     * 使用装扮
     *
     * @param requestBody
     * @return
     */
    @POST("user/useDressUp")
    Flowable<BaseData> useDressUp(@Body RequestBody requestBody);

    /**
     * 获取用户已拥有装扮和正在使用装扮
     *
     * @param map
     * @return
     */
    @GET("user/userDressUp")
    Flowable<MyDecorateBean> userDressUp(@QueryMap Map<String, Object> map);

    /**
     * 删除评论
     *
     * @param map
     * @return
     */
    @GET("dynamic/deleteDynamicComment")
    Flowable<BaseData> deleteDynamicComment(@QueryMap Map<String, Object> map);


    /**
     * 圈子详情
     *
     * @return
     */
    @GET("circle/detail")
    Flowable<CircleDetailBean> circleDetail(@QueryMap Map<String, Object> map);

    /**
     * 同意or拒绝联盟
     *
     * @return
     */
    @POST("chat/agreeOrRejectUnion")
    Flowable<BaseData> agreeOrRejectUnion(@Body RequestBody requestBody);

    /**
     * 获取首次充值状态
     *
     * @param map
     * @param token
     * @return
     */
    @GET("user/getFirstRechargeStatus")
    Flowable<FirstChargeBean> getFirstRechargeStatus(@QueryMap Map<String, Object> map, @Header("token") String token);


    /**
     * 填写邀请码
     */
    @POST("user/fillInInvitationCodeNew")
    Flowable<LoginResult> fillInInvitationCodeNew(@Body RequestBody requestBody);
}
