/*
 * Presenter for the fans list that also lets the user follow or unfollow from it. Each view has a
 * setter that also creates its model. So setGetFansView must be called before getFansList, and
 * setChangeAttentionView before addAttention or cancelAttention. Results go to the matching view
 * and failures are not passed on.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.FansListInfo;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.GetFansContract;
import com.melvifen.by.mvp.model.ChangeAttentionModel;
import com.melvifen.by.mvp.model.GetFansModel;

import java.util.Map;

public class GetFansPresenter extends CommentPresenter implements GetFansContract.GetFansPresenter,
        ChangeAttentionContract.ChangeAttentionPresenter {

    private GetFansContract.GetFansModel mGetFansModel;
    private GetFansContract.GetFansView mGetFansView;
    private ChangeAttentionContract.ChangeAttentionModel mChangeAttentionModel;
    private ChangeAttentionContract.ChangeAttentionView mChangeAttentionView;

    /**
     * Creates a new ChangeAttentionModel each time, shared by addAttention and cancelAttention.
     */
    public void setChangeAttentionView(ChangeAttentionContract.ChangeAttentionView changeAttentionView) {
        mChangeAttentionModel = new ChangeAttentionModel();
        mChangeAttentionView = changeAttentionView;
    }

    /**
     * Creates a new GetFansModel each time. getFansList depends on it.
     */
    public void setGetFansView(GetFansContract.GetFansView getFansView) {
        mGetFansModel = new GetFansModel();
        mGetFansView = getFansView;
    }

    @Override
    public void getFansList(Map<String, Object> map) {
        getCommenFlowable(mGetFansModel.getFansList(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // The response is cast to FansListInfo before reaching the view.
                mGetFansView.reFansList((FansListInfo) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public void addAttention(Map<String, Object> map) {
        getCommenFlowable(mChangeAttentionModel.addAttention(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // The raw response goes to addSuccess, and the view decides what to do with it.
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
                // The raw response goes to cancelSuccess. Errors below leave the view untouched.
                mChangeAttentionView.cancelSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
}
