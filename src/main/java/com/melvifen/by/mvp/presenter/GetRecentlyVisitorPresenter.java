/*
 * Requests a list of recent visitors and follows or unfollows users through the attention calls,
 * passing each successful result on to a view. Every request method gives a model's flowable and a
 * MySubscriber to getCommenFlowable, which is inherited from CommentPresenter. The subscriber's
 * next then forwards the BaseData to the matching view. The visitor fields and the attention
 * fields are filled separately by their two setters, each of which builds a new model and keeps
 * the view. The matching setter must therefore run before its request methods, or the null model
 * field throws a NullPointerException.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.RecentlyVisitorListInfo;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.GetRecentlyVisitorContract;
import com.melvifen.by.mvp.model.ChangeAttentionModel;
import com.melvifen.by.mvp.model.GetRecentlyVisitorModel;

import java.util.Map;

public class GetRecentlyVisitorPresenter extends CommentPresenter implements GetRecentlyVisitorContract.GetRecentlyVisitorPresenter, ChangeAttentionContract.ChangeAttentionPresenter {
    private GetRecentlyVisitorContract.GetRecentlyVisitorModel mGetRecentlyVisitorModel;
    private GetRecentlyVisitorContract.GetRecentlyVisitorView mGetRecentlyVisitorView;

    private ChangeAttentionContract.ChangeAttentionModel mChangeAttentionModel;
    private ChangeAttentionContract.ChangeAttentionView mChangeAttentionView;

    /**
     * Calling this again replaces the view and also replaces the attention model with a new
     * instance.
     */
    public void setChangeAttentionView(ChangeAttentionContract.ChangeAttentionView view) {
        mChangeAttentionModel = new ChangeAttentionModel();
        this.mChangeAttentionView = view;
    }

    public void setGetRecentlyVisitorView(GetRecentlyVisitorContract.GetRecentlyVisitorView view){
        this.mGetRecentlyVisitorModel = new GetRecentlyVisitorModel();
        this.mGetRecentlyVisitorView = view;
    }

    @Override
    public void getRecentlyVisitorList(Map<String, Object> map) {
        // The map goes to the model as given, and next casts the result to
        // RecentlyVisitorListInfo, so any other BaseData subtype from this model would throw
        // ClassCastException.
        getCommenFlowable(mGetRecentlyVisitorModel.getRecentlyVisitorList(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mGetRecentlyVisitorView.reRecentlyVisitorList((RecentlyVisitorListInfo)baseData);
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
