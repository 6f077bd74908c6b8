/*
 * Loads the visit history list and adds or cancels follows, handing successful results to views in
 * the same shape as the recent-visitor presenter. Each request passes the model's flowable and a
 * MySubscriber to the inherited getCommenFlowable, and next forwards the data to the stored view.
 * The history side and the attention side are independent. setGetVisitorListView and
 * setChangeAttentionView each create their own model and store their view, and a request made
 * before its setter dereferences a null model.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.VisitorListInfo;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.GetVisitHistoryListContract;
import com.melvifen.by.mvp.model.ChangeAttentionModel;
import com.melvifen.by.mvp.model.GetVisitHistoryListModel;

import java.util.Map;

public class GetVisitHistoryPresenter extends CommentPresenter implements GetVisitHistoryListContract.GetVisitorListPresenter,ChangeAttentionContract.ChangeAttentionPresenter{
    private GetVisitHistoryListContract.GetVisitorListModel mGetVisitorListModel;
    private GetVisitHistoryListContract.GetVisitorListView mGetVisitorListView;

    private ChangeAttentionContract.ChangeAttentionModel mChangeAttentionModel;
    private ChangeAttentionContract.ChangeAttentionView mChangeAttentionView;

    public void setChangeAttentionView(ChangeAttentionContract.ChangeAttentionView view) {
        mChangeAttentionModel = new ChangeAttentionModel();
        this.mChangeAttentionView = view;
    }

    /**
     * The model is built here rather than in a constructor, so this setter must be called before
     * getVisitHistoryList.
     */
    public void setGetVisitorListView(GetVisitHistoryListContract.GetVisitorListView view){
        this.mGetVisitorListModel = new GetVisitHistoryListModel();
        this.mGetVisitorListView = view;
    }

    @Override
    public void getVisitHistoryList(Map<String, Object> map) {
        getCommenFlowable(mGetVisitorListModel.getVisitHistoryList(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The cast assumes the history model emits VisitorListInfo, while the attention
                // callbacks below pass BaseData through without a cast.
                mGetVisitorListView.reVisitHistoryList((VisitorListInfo)baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void addAttention(Map<String, Object> map) {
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
}
