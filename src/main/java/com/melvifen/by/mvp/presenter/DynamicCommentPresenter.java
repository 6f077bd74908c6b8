/*
 * Presenter behind a dynamic's detail screen. It loads the detail, its comment list and its zan
 * list, posts comments, adds and cancels zans, shares or deletes the dynamic, adds or cancels
 * attention and sends messages. Five views come in through the constructor, and their models are
 * created lazily on first request. The change-attention, message, zan-list and delete views come
 * through setters that also create their models, so those setters must run before the matching
 * requests. Each request passes the model's call to an inherited flowable helper, and the
 * subscriber's next callback forwards the reply to the view, cast where needed.
 */
package com.melvifen.by.mvp.presenter;

import android.util.Log;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.CommentListInfo;
import com.p.component_data.bean.DynamicDetailsBean;
import com.p.component_data.bean.DynamicsZanListInfo;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.CommentDynamicContract;
import com.melvifen.by.mvp.contract.DeleteDynamicContract;
import com.melvifen.by.mvp.contract.GetDynamicCommentContract;
import com.melvifen.by.mvp.contract.GetDynamicDetailContract;
import com.melvifen.by.mvp.contract.GetDynamicZanContract;
import com.melvifen.by.mvp.contract.MessageConctract;
import com.melvifen.by.mvp.contract.SharePageContract;
import com.melvifen.by.mvp.contract.ZanDynamicContract;
import com.melvifen.by.mvp.model.ChangeAttentionModel;
import com.melvifen.by.mvp.model.CommentDynamicModel;
import com.melvifen.by.mvp.model.DeleteDynamicModel;
import com.melvifen.by.mvp.model.GetDynamicCommentModel;
import com.melvifen.by.mvp.model.GetDynamicDetailModel;
import com.melvifen.by.mvp.model.GetDynamicZansModel;
import com.melvifen.by.mvp.model.SendMessageModel;
import com.melvifen.by.mvp.model.ShareDynamicModel;
import com.melvifen.by.mvp.model.ZanDynamicModel;

import java.util.Map;

public class DynamicCommentPresenter extends CommentPresenter implements ZanDynamicContract.ZanDynamicPresenter,
        GetDynamicCommentContract.GetDynamicCommentPresenter, CommentDynamicContract.CommentPresenter,
        GetDynamicZanContract.GetDynamicZanPresenter, MessageConctract.MessagePresenter,
        GetDynamicDetailContract.GetDynamicPresenter, SharePageContract.ShareDynamicPresenter,
        ChangeAttentionContract.ChangeAttentionPresenter, DeleteDynamicContract.DeletePresenter {
    /**
     * The view comes from the constructor, and the model is created by whichever of zanDyanmic or
     * cancelZanDynamic runs first.
     */
    private ZanDynamicContract.ZanDynamicModel mZanDynamicModel;
    private ZanDynamicContract.ZanDynamicView mZanDynamicView;

    /**
     * The comment-list view comes from the constructor; its model is created lazily in getComment.
     */
    private GetDynamicCommentContract.GetDynamicCommentModel mGetDynamicCommentModel;
    private GetDynamicCommentContract.GetDynamicCommentView mGetDynamicCommentView;

    /**
     * The view comes from the constructor; its model is created lazily in commentDynamic.
     */
    private CommentDynamicContract.CommentDynamicModel mCommentDynamicModel;
    private CommentDynamicContract.CommentView mCommentView;

    /**
     * Only setGetDynamicZanView sets these; getDynamicZanList has no lazy fallback for the model.
     */
    private GetDynamicZanContract.GetDynamiZanModel mGetDynamiZanModel;
    private GetDynamicZanContract.GetDynamicZanView mGetDynamicZanView;

    /**
     * Only setMessageView sets these, and sendMessage uses them directly.
     */
    private MessageConctract.MessageModel mMessageModel;
    private MessageConctract.MessageView mMessageView;

    /**
     * The view comes from the constructor; its model is created lazily in getDynamicDetail.
     */
    private GetDynamicDetailContract.GetDynamicModel mGetDynamicModel;
    private GetDynamicDetailContract.GetDynamicView mGetDynamicView;

    /**
     * The view comes from the constructor; its model is created lazily in shareDynamic.
     */
    private SharePageContract.ShareDynamicModel mShareDynamicModel;
    private SharePageContract.ShareDynamicView mShareDynamicView;

    /**
     * setChangeAttentionView sets these, and both attention requests depend on them.
     */
    private ChangeAttentionContract.ChangeAttentionModel mChangeAttentionModel;
    private ChangeAttentionContract.ChangeAttentionView mChangeAttentionView;

    /**
     * setDeleteView sets these before deleteDynamic can use them.
     */
    private DeleteDynamicContract.DeleteModel mDeleteModel;
    private DeleteDynamicContract.DeleteView mDeleteView;

    /**
     * Calling this again swaps in a new model along with the new view.
     */
    public void setChangeAttentionView(ChangeAttentionContract.ChangeAttentionView mChangeAttentionView) {
        mChangeAttentionModel = new ChangeAttentionModel();
        this.mChangeAttentionView = mChangeAttentionView;
    }

    public void setMessageView(MessageConctract.MessageView mMessageView) {
        mMessageModel = new SendMessageModel();
        this.mMessageView = mMessageView;
    }

    public void setGetDynamicZanView(GetDynamicZanContract.GetDynamicZanView mGetDynamicZanView) {
        mGetDynamiZanModel = new GetDynamicZansModel();
        this.mGetDynamicZanView = mGetDynamicZanView;
    }

    /**
     * The constructor stores only the five views whose models are built lazily; the attention,
     * message, zan-list and delete views stay null until their setters run.
     */
    public DynamicCommentPresenter(GetDynamicCommentContract.GetDynamicCommentView commentView,
                                   CommentDynamicContract.CommentView mCommentView,
                                   ZanDynamicContract.ZanDynamicView mZanDynamicView,
                                   GetDynamicDetailContract.GetDynamicView mGetDynamicView,
                                   SharePageContract.ShareDynamicView mShareDynamicView) {
        this.mGetDynamicCommentView = commentView;
        this.mCommentView = mCommentView;
        this.mZanDynamicView = mZanDynamicView;
        this.mGetDynamicView = mGetDynamicView;
        this.mShareDynamicView = mShareDynamicView;
    }

    @Override
    public void getComment(Map<String, Object> map) {
        // The model is created on the first call and reused by later calls.
        if (mGetDynamicCommentModel == null)
            mGetDynamicCommentModel = new GetDynamicCommentModel();
        getCommenFlowable(mGetDynamicCommentModel.getComment(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The reply is cast to CommentListInfo before it reaches reComment.
                mGetDynamicCommentView.reComment((CommentListInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void commentDynamic(Map<String, Object> map) {
        // The model is created on the first call and kept for later comments.
        if (mCommentDynamicModel == null)
            mCommentDynamicModel = new CommentDynamicModel();
        for (String s : map.keySet()) {
            Log.e("map", s.toString());
        }
        getCommenFlowable(mCommentDynamicModel.commentDynamic(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mCommentView.commentSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });

    }

    @Override
    public void zanDyanmic(Map<String, Object> map) {
        // This model is shared with cancelZanDynamic, so either call creates it for both.
        if (mZanDynamicModel == null)
            mZanDynamicModel = new ZanDynamicModel();
        getCommenFlowable(mZanDynamicModel.zanDynamic(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // zanSuccess receives the plain BaseData reply.
                mZanDynamicView.zanSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void cancelZanDynamic(Map<String, Object> map) {
        if (mZanDynamicModel == null)
            mZanDynamicModel = new ZanDynamicModel();
        // This uses the same model as zanDyanmic, and success goes to cancelZanSuccess instead.
        getCommenFlowable(mZanDynamicModel.cancelZanDynamic(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mZanDynamicView.cancelZanSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void getDynamicZanList(Map<String, Object> map) {
        // This relies on setGetDynamicZanView having created mGetDynamiZanModel; the reply is cast
        // to DynamicsZanListInfo.
        getCommenFlowable(mGetDynamiZanModel.getDynamicZanList(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mGetDynamicZanView.reDynamicZanList((DynamicsZanListInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {
            }
        });
    }

    @Override
    public void sendMessage(Map<String, Object> map) {
        // setMessageView must have run first, because mMessageModel is created nowhere else.
        getCommenFlowable(mMessageModel.sendMessage(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mMessageView.sendSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void getDynamicDetail(Map<String, Object> map) {
        if (mGetDynamicModel == null)
            mGetDynamicModel = new GetDynamicDetailModel();
        // A successful reply is cast to DynamicDetailsBean and sent to reDynamicDetail.
        getCommenFlowable(mGetDynamicModel.getDynamicDetail(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mGetDynamicView.reDynamicDetail((DynamicDetailsBean) baseData);
            }

            @Override
            public void error(BaseData baseData) {
                // On failure the view still gets reDynamicDetail, but with a fresh
                // DynamicDetailsBean that carries only the failed reply's code, so the view can
                // tell failure apart only by that code.
                DynamicDetailsBean dynamicDetailsBean = new DynamicDetailsBean();
                dynamicDetailsBean.setCode(baseData.getCode());
                mGetDynamicView.reDynamicDetail(dynamicDetailsBean);
            }
        });
    }

    @Override
    public void shareDynamic(Map<String, Object> map) {
        if (mShareDynamicModel == null)
            mShareDynamicModel = new ShareDynamicModel();
        // The reply is a BaseObject wrapper, and only its getData() string reaches
        // shareDynamicResult.
        getDetailsFlowable(mShareDynamicModel.shareDynamic(map), new MineSubscriber<String>() {
            @Override
            public void next(BaseObject<String> baseObject) {
                mShareDynamicView.shareDynamicResult(baseObject.getData());
            }

            @Override
            public void error(BaseObject<String> baseObject) {

            }
        });
    }

    @Override
    public void addAttention(Map<String, Object> map) {
        // This needs setChangeAttentionView first; cancelAttention shares the same model.
        getCommenFlowable(mChangeAttentionModel.addAttention(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mChangeAttentionView.addSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void cancelAttention(Map<String, Object> map) {
        // This uses the same model as addAttention and reports to cancelSuccess.
        getCommenFlowable(mChangeAttentionModel.cancelAttention(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mChangeAttentionView.cancelSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    /**
     * This creates the delete model along with storing the view, so it must run before
     * deleteDynamic.
     */
    public void setDeleteView(DeleteDynamicContract.DeleteView mDeleteView) {
        mDeleteModel = new DeleteDynamicModel();
        this.mDeleteView = mDeleteView;
    }

    @Override
    public void deleteDynamic(Map<String, Object> map) {
        // Unlike shareDynamic, this passes the whole BaseObject wrapper to deleteResult rather
        // than just its getData() string.
        getDetailsFlowable(mDeleteModel.deleteDynamic(map), new MineSubscriber<String>() {
            @Override
            public void next(BaseObject<String> baseObject) {
                mDeleteView.deleteResult(baseObject);
            }

            @Override
            public void error(BaseObject<String> baseObject) {

            }
        });
    }
}
