/*
 * Runs quick matching and follow or unfollow requests, each reported to its own view. The two
 * setters each create their model and store their view, and must run before the matching requests.
 * Matching goes through getDetailsFlowable with a MineSubscriber, which receives a BaseObject
 * envelope. The attention calls go through getCommenFlowable with a MySubscriber, which receives
 * BaseData directly.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.QuickMatchBean;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.QuickMatchContract;
import com.melvifen.by.mvp.model.ChangeAttentionModel;
import com.melvifen.by.mvp.model.QuickMatchModel;

import java.util.Map;

public class QuickScreenPresenter extends CommentPresenter implements QuickMatchContract.QuickMatchPresenter, ChangeAttentionContract.ChangeAttentionPresenter {
    private QuickMatchContract.QuickMatchModel mQuickMatchModel;
    private QuickMatchContract.QuickMatchView mQuickMatchView;
    private ChangeAttentionContract.ChangeAttentionModel mChangeAttentionModel;
    private ChangeAttentionContract.ChangeAttentionView mChangeAttentionView;


    public void setChangeAttentionView(ChangeAttentionContract.ChangeAttentionView changeAttentionView) {
        mChangeAttentionModel = new ChangeAttentionModel();
        mChangeAttentionView = changeAttentionView;
    }

    public void setQuickMatchView(QuickMatchContract.QuickMatchView quickMatchView) {
        mQuickMatchModel = new QuickMatchModel();
        mQuickMatchView = quickMatchView;
    }

    @Override
    public void quickMatch(Map<String, Object> data) {
        // The result arrives wrapped in BaseObject, so getData() below extracts the QuickMatchBean
        // for matchResult.
        getDetailsFlowable(mQuickMatchModel.quickMatch(data), new MineSubscriber<QuickMatchBean>() {
            @Override
            public void next(BaseObject<QuickMatchBean> data) {
                mQuickMatchView.matchResult(data.getData());
            }

            @Override
            public void error(BaseObject<QuickMatchBean> data) {

            }
        });
    }

    @Override
    public void addAttention(Map<String, Object> map) {
        // addAttention and cancelAttention share mChangeAttentionModel, so setChangeAttentionView
        // must have run before either one.
        getCommenFlowable(mChangeAttentionModel.addAttention(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mChangeAttentionView.addSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public void cancelAttention(Map<String, Object> map) {
        getCommenFlowable(mChangeAttentionModel.cancelAttention(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mChangeAttentionView.cancelSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
}
