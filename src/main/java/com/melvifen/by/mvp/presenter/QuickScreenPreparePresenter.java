/*
 * Fetches game attributes through getCommenFlowable and hands them to the registered view, once
 * setGetGameAttributeView has created the model.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.GameAttributeInfo;
import com.melvifen.by.mvp.contract.GetGameAttributeContract;
import com.melvifen.by.mvp.model.GetGameAttributeModel;

import java.util.Map;

public class QuickScreenPreparePresenter extends CommentPresenter implements GetGameAttributeContract.GetGameAttributePresenter {

    /**
     * These fields are package-private, unlike the other presenters' fields, and both stay null
     * until the setter runs.
     */
    GetGameAttributeContract.GetGameAttributeModel mGetGameAttributeModel;
    GetGameAttributeContract.GetGameAttributeView mGetGameAttributeView;

    public void setGetGameAttributeView(GetGameAttributeContract.GetGameAttributeView getGameAttributeView) {
        mGetGameAttributeModel = new GetGameAttributeModel();
        mGetGameAttributeView = getGameAttributeView;
    }


    @Override
    public void getGameAttribute(Map<String, Object> data) {
        getCommenFlowable(mGetGameAttributeModel.getGameAttribute(data), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // The reply is cast to GameAttributeInfo before it reaches the view; another
                // BaseData subtype would throw ClassCastException.
                mGetGameAttributeView.reGameAttribute((GameAttributeInfo) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
}
