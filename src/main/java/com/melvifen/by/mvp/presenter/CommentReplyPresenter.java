/*
 * Presenter that posts a comment through a comment model and reports success to the view passed to
 * its constructor.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvp.contract.CommentDynamicContract;
import com.melvifen.by.mvp.model.CommentDynamicModel;

import java.util.Map;

public class CommentReplyPresenter extends CommentPresenter implements CommentDynamicContract.CommentPresenter {
    /**
     * The model is created when the presenter is constructed; commentDynamic also recreates it if
     * the field is null.
     */
    private CommentDynamicContract.CommentDynamicModel mCommentDynamicModel = new CommentDynamicModel();
    private CommentDynamicContract.CommentView mCommentView;

    public CommentReplyPresenter(CommentDynamicContract.CommentView commentView) {
        this.mCommentView=commentView;
    }

    @Override
    public void commentDynamic(Map<String, Object> map) {
        if (mCommentDynamicModel == null)
            mCommentDynamicModel = new CommentDynamicModel();
        // The raw BaseData reply is passed to commentSuccess without a cast.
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
}
