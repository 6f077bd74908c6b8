/*
 * Sends the requests behind a feed of dynamic posts: loading the random feed, liking and unliking,
 * loading comments and likes, commenting, following and unfollowing, private messages and sharing.
 * Each feature has its own model and view pair, and its setter creates the model and stores the
 * view. Each request method gets a Flowable from the model and builds a subscriber whose next
 * forwards the result to the view. It then hands both to the inherited getCommenFlowable, or to
 * getDetailsFlowable for sharing. The pairs share no state, so a caller only wires the features it
 * uses, but must call a feature's setter before its request method.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.CommentListInfo;
import com.p.component_data.bean.DynamicsZanListInfo;
import com.p.component_data.bean.HomeRecommendDynamicBean;
import com.melvifen.by.mvp.contract.AttentionContract;
import com.melvifen.by.mvp.contract.CommentDynamicContract;
import com.melvifen.by.mvp.contract.GetDynamicCommentContract;
import com.melvifen.by.mvp.contract.GetDynamicZanContract;
import com.melvifen.by.mvp.contract.HomeDynamicContract;
import com.melvifen.by.mvp.contract.MessageConctract;
import com.melvifen.by.mvp.contract.SharePageContract;
import com.melvifen.by.mvp.contract.ZanDynamicContract;
import com.melvifen.by.mvp.model.AttentionModel;
import com.melvifen.by.mvp.model.CommentDynamicModel;
import com.melvifen.by.mvp.model.GetDynamicCommentModel;
import com.melvifen.by.mvp.model.GetDynamicZansModel;
import com.melvifen.by.mvp.model.HomeDynamicModel;
import com.melvifen.by.mvp.model.SendMessageModel;
import com.melvifen.by.mvp.model.ShareDynamicModel;
import com.melvifen.by.mvp.model.ZanDynamicModel;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * One instance serves eight presenter contracts. The fields are grouped per contract, and a pair
 * stays null until its setter runs.
 */
public class RandomDynamicPresenter extends CommentPresenter implements HomeDynamicContract.HomeDynamicPresenter, GetDynamicZanContract.GetDynamicZanPresenter
        , ZanDynamicContract.ZanDynamicPresenter, GetDynamicCommentContract.GetDynamicCommentPresenter, CommentDynamicContract.CommentPresenter
        , AttentionContract.AttentionPresenter, MessageConctract.MessagePresenter, SharePageContract.ShareDynamicPresenter {

    //发私信
    private MessageConctract.MessageModel mMessageModel;
    private MessageConctract.MessageView mMessageView;

    /**
     * Each call replaces both message fields, so a second call drops the earlier model.
     * sendMessage throws NullPointerException until this has run.
     */
    public void setMessageView(MessageConctract.MessageView messageView) {
        mMessageModel = new SendMessageModel();
        mMessageView = messageView;
    }

    //关注
    private AttentionContract.AttentionModel mAttentionModel;
    private AttentionContract.AttentionView mAttentionView;

    /**
     * attentionAnchor and unAttentionAnchor both use this one model and view, so this single call
     * enables both follow and unfollow.
     */
    public void setAttentionView(AttentionContract.AttentionView attentionView) {
        mAttentionModel = new AttentionModel();
        mAttentionView = attentionView;
    }

    //获取动态赞的列表
    private GetDynamicZanContract.GetDynamiZanModel mGetDynamiZanModel;
    private GetDynamicZanContract.GetDynamicZanView mGetDynamicZanView;

    /**
     * Must be called before getDynamicZanList. The field typed GetDynamiZanModel is filled with a
     * new GetDynamicZansModel.
     */
    public void setGetDynamicZanView(GetDynamicZanContract.GetDynamicZanView getDynamicZanView) {
        mGetDynamiZanModel = new GetDynamicZansModel();
        mGetDynamicZanView = getDynamicZanView;
    }

    //赞动态
    private ZanDynamicContract.ZanDynamicModel mZanDynamicModel;
    private ZanDynamicContract.ZanDynamicView mZanDynamicView;

    /**
     * One model and view pair serves both zanDyanmic and cancelZanDynamic.
     */
    public void setZanDynamicView(ZanDynamicContract.ZanDynamicView zanDynamicView) {
        mZanDynamicModel = new ZanDynamicModel();
        mZanDynamicView = zanDynamicView;
    }

    //获取动态评论列表
    private GetDynamicCommentContract.GetDynamicCommentModel mGetDynamicCommentModel;
    private GetDynamicCommentContract.GetDynamicCommentView mGetDynamicCommentView;

    /**
     * Must be called before getComment, or the null model field throws when the request is built.
     */
    public void setGetDynamicCommentView(GetDynamicCommentContract.GetDynamicCommentView commentView) {
        mGetDynamicCommentModel = new GetDynamicCommentModel();
        mGetDynamicCommentView = commentView;
    }

    //动态评论相关接口
    private CommentDynamicContract.CommentDynamicModel mCommentDynamicModel;
    private CommentDynamicContract.CommentView mCommentView;

    /**
     * Must be called before commentDynamic. It shares no fields with the comment-list pair set
     * above.
     */
    public void setCommentView(CommentDynamicContract.CommentView commentView) {
        mCommentDynamicModel = new CommentDynamicModel();
        mCommentView = commentView;
    }

    //首页随机动态相关接口
    private HomeDynamicContract.HomeDynamicModel mHomeDynamicModel;
    private HomeDynamicContract.HomeDynamicView mHomeDynamicView;

    /**
     * Must be called before getRandomDynamic. getHomeDynamic uses neither field.
     */
    public void setHomeDynamicView(HomeDynamicContract.HomeDynamicView homeDynamicView) {
        mHomeDynamicModel = new HomeDynamicModel();
        mHomeDynamicView = homeDynamicView;
    }

    //首页关注动态
    @Override
    public void getHomeDynamic(Map<String, Object> map) {

    }

    //首页随机动态
    @Override
    public void getRandomDynamic(Map<String, Object> map) {
        // The model's Flowable is typed with a wildcard over BaseData, so the subscriber sees each
        // item as plain BaseData.
        Flowable<? extends BaseData> flowable = mHomeDynamicModel.getRandomDynamic(map);
        MySubscriber baseSubscriber = new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The cast assumes the random feed emits HomeRecommendDynamicBean. Any other
                // BaseData subtype throws ClassCastException here.
                mHomeDynamicView.getRandomDynamic((HomeRecommendDynamicBean) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        };
        // The subscriber is attached only through the inherited getCommenFlowable, so the view
        // hears nothing unless this call is made.
        getCommenFlowable(flowable, baseSubscriber);
    }

    /**
     * The share pair is declared apart from the others and is the only one with a lazy fallback
     * for its model.
     */
    private SharePageContract.ShareDynamicModel mShareDynamicModel;
    private SharePageContract.ShareDynamicView mShareDynamicView;

    public void setShareDynamicView(SharePageContract.ShareDynamicView view) {
        mShareDynamicModel = new ShareDynamicModel();
        mShareDynamicView = view;
    }

    //分享动态
    @Override
    public void shareDynamic(Map<String, Object> map) {
        // Unlike the other request methods, sharing creates its model on demand. mShareDynamicView
        // must still be set through setShareDynamicView, or next throws NullPointerException.
        if (mShareDynamicModel == null) {
            mShareDynamicModel = new ShareDynamicModel();
        }
        Flowable<BaseObject<String>> flowable = mShareDynamicModel.shareDynamic(map);
        // MineSubscriber is typed on the payload, so next receives a BaseObject<String>. Only its
        // data string is passed to the view.
        MineSubscriber<String> baseSubscriber = new MineSubscriber<String>() {
            @Override
            public void next(BaseObject<String> stringBaseObject) {
                mShareDynamicView.shareDynamicResult(stringBaseObject.getData());
            }

            @Override
            public void error(BaseObject<String> stringBaseObject) {

            }
        };
        // This typed BaseObject stream goes through the inherited getDetailsFlowable. The BaseData
        // streams in this class use getCommenFlowable.
        getDetailsFlowable(flowable, baseSubscriber);
    }

    //动态评论
    @Override
    public void commentDynamic(Map<String, Object> map) {
        // This Flowable is exactly BaseData, so the view receives the raw response with no cast.
        Flowable<BaseData> flowable = mCommentDynamicModel.commentDynamic(map);
        MySubscriber baseSubscriber = new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mCommentView.commentSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        };
        getCommenFlowable(flowable, baseSubscriber);
    }

    //获取动态评论列表
    @Override
    public void getComment(Map<String, Object> map) {
        Flowable<? extends BaseData> flowable = mGetDynamicCommentModel.getComment(map);
        MySubscriber baseSubscriber = new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The cast assumes the comment list arrives as CommentListInfo.
                mGetDynamicCommentView.reComment((CommentListInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        };
        getCommenFlowable(flowable, baseSubscriber);
    }

    //获取动态赞的列表
    @Override
    public void getDynamicZanList(Map<String, Object> map) {
        Flowable<? extends BaseData> flowable = mGetDynamiZanModel.getDynamicZanList(map);
        MySubscriber baseSubscriber = new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The cast assumes the like list arrives as DynamicsZanListInfo.
                mGetDynamicZanView.reDynamicZanList((DynamicsZanListInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        };
        getCommenFlowable(flowable, baseSubscriber);
    }

    //动态点赞
    @Override
    public void zanDyanmic(Map<String, Object> map) {
        // Uses the same model as cancelZanDynamic but calls zanDynamic on it.
        Flowable<BaseData> flowable = mZanDynamicModel.zanDynamic(map);
        MySubscriber baseSubscriber = new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mZanDynamicView.zanSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        };
        getCommenFlowable(flowable, baseSubscriber);
    }

    //取消赞
    @Override
    public void cancelZanDynamic(Map<String, Object> map) {
        // Same model as zanDyanmic, but the success goes to cancelZanSuccess, so the view can tell
        // a like from an unlike.
        Flowable<BaseData> flowable = mZanDynamicModel.cancelZanDynamic(map);
        MySubscriber baseSubscriber = new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mZanDynamicView.cancelZanSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        };
        getCommenFlowable(flowable, baseSubscriber);
    }

    //关注
    @Override
    public void attentionAnchor(Map<String, Object> map) {
        // Follow and unfollow share mAttentionModel and mAttentionView, and differ only in model
        // call and view callback.
        Flowable<BaseData> flowable = mAttentionModel.attentionAnchor(map);
        MySubscriber baseSubscriber = new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mAttentionView.attentionSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        };
        getCommenFlowable(flowable, baseSubscriber);
    }

    //取消关注
    @Override
    public void unAttentionAnchor(Map<String, Object> map) {
        // Reports to unAttentionSuccess rather than attentionSuccess, so the view can tell which
        // action finished.
        Flowable<BaseData> flowable = mAttentionModel.unAttentionAnchor(map);
        MySubscriber baseSubscriber = new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mAttentionView.unAttentionSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        };
        getCommenFlowable(flowable, baseSubscriber);
    }

    //发私信
    @Override
    public void sendMessage(Map<String, Object> map) {
        // Needs setMessageView first, since mMessageModel is only assigned there.
        Flowable<BaseData> flowable = mMessageModel.sendMessage(map);
        MySubscriber baseSubscriber = new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mMessageView.sendSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        };
        getCommenFlowable(flowable, baseSubscriber);
    }
}
