/*
 * Sends like, unlike and comment requests for a posted item and reports each success to its view;
 * a nested class does the same for a list of followed players. Requests run through
 * getCommenFlowable from CommentPresenter, each with its own MySubscriber. The request methods
 * create their model on demand if the setter has not run. The view, however, is set only by the
 * setter, so a response that arrives before it reaches a null view.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.AttentionListInfo;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvp.contract.CommentDynamicContract;
import com.melvifen.by.mvp.contract.GetAttentionContract;
import com.melvifen.by.mvp.contract.ZanDynamicContract;
import com.melvifen.by.mvp.model.CommentDynamicModel;
import com.melvifen.by.mvp.model.GetAttentionModel;
import com.melvifen.by.mvp.model.ZanDynamicModel;

import java.util.Map;

public class PicPresenter extends CommentPresenter implements ZanDynamicContract.ZanDynamicPresenter, CommentDynamicContract.CommentPresenter {
    private ZanDynamicContract.ZanDynamicModel mZanDynamicModel;
    private ZanDynamicContract.ZanDynamicView mZanDynamicView;
    private CommentDynamicContract.CommentDynamicModel mCommentDynamicModel;
    private CommentDynamicContract.CommentView mCommentView;

    public void setCommentView(CommentDynamicContract.CommentView mCommentView) {
        mCommentDynamicModel = new CommentDynamicModel();
        this.mCommentView = mCommentView;
    }

    public void setZanDynamicView(ZanDynamicContract.ZanDynamicView mZanDynamicView) {
        mZanDynamicModel = new ZanDynamicModel();
        this.mZanDynamicView = mZanDynamicView;
    }

    @Override
    public void commentDynamic(Map<String, Object> map) {
        // Creating the model here lets a comment be sent before setCommentView, but the success
        // callback below still needs mCommentView to be set by the time the reply arrives.
        if (mCommentDynamicModel == null)
            mCommentDynamicModel = new CommentDynamicModel();
        getCommenFlowable(mCommentDynamicModel.commentDynamic(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mCommentView.commentSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public void zanDyanmic(Map<String, Object> map) {
        // zanDyanmic and cancelZanDynamic share this model, so whichever runs first creates it for
        // the other.
        if (mZanDynamicModel == null)
            mZanDynamicModel = new ZanDynamicModel();
        getCommenFlowable(mZanDynamicModel.zanDynamic(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mZanDynamicView.zanSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public void cancelZanDynamic(Map<String, Object> map) {
        if (mZanDynamicModel == null)
            mZanDynamicModel = new ZanDynamicModel();
        getCommenFlowable(mZanDynamicModel.cancelZanDynamic(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mZanDynamicView.cancelZanSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    /**********************获取关注玩家列表*****************************/
    public static class GetAttentionPrsenter extends CommentPresenter implements GetAttentionContract.GetAttentionPresenter {
        /**
         * A static nested presenter, independent of any outer instance. It keeps its own model and
         * view and needs setGetAttentionView before getAttentionList, because here the model is
         * not created on demand.
         */
        private GetAttentionContract.GetAttentionModel mGetAttentionModel;
        private GetAttentionContract.GetAttentionView mGetAttentionView;

        public void setGetAttentionView(GetAttentionContract.GetAttentionView mGetAttentionView) {
            mGetAttentionModel = new GetAttentionModel();
            this.mGetAttentionView = mGetAttentionView;
        }

        @Override
        public void getAttentionList(Map<String, Object> map) {
            getCommenFlowable(mGetAttentionModel.getAttentionList(map), new MySubscriber() {
                @Override
                public void next(BaseData data) {
                    // Casts the reply to AttentionListInfo; a different BaseData subtype would
                    // throw ClassCastException.
                    mGetAttentionView.reAttentionList((AttentionListInfo) data);
                }

                @Override
                public void error(BaseData data) {

                }
            });
        }
    }
}
