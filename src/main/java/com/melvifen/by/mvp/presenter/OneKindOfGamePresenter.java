/*
 * Asks the game-attribute model for data through the base class helper and passes a successful
 * result to its view as GameAttributeInfo.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.GameAttributeInfo;
import com.melvifen.by.mvp.contract.GetGameAttributeContract;
import com.melvifen.by.mvp.model.GetGameAttributeModel;

import java.util.Map;

public class OneKindOfGamePresenter extends CommentPresenter implements GetGameAttributeContract.GetGameAttributePresenter {

    GetGameAttributeContract.GetGameAttributeModel mGetGameAttributeModel;
    GetGameAttributeContract.GetGameAttributeView mGetGameAttributeView;

    public OneKindOfGamePresenter(GetGameAttributeContract.GetGameAttributeView view) {
        mGetGameAttributeView = view;
    }

    @Override
    public void getGameAttribute(Map<String, Object> map) {
        // The model is created on the first request and reused afterwards.
        if (mGetGameAttributeModel == null) {
            mGetGameAttributeModel = new GetGameAttributeModel();
        }
        // getCommenFlowable from the base presenter subscribes the request to this subscriber.
        getCommenFlowable(mGetGameAttributeModel.getGameAttribute(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The cast means any BaseData that is not a GameAttributeInfo throws
                // ClassCastException here; errors leave the view untouched.
                mGetGameAttributeView.reGameAttribute((GameAttributeInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }
}
