/*
 * Posts a new dynamic and reports the server reply to the view. The constructor stores the view,
 * and addDynamic builds the model on its first use. It then hands the model's Flowable to the
 * inherited getCommenFlowable with a subscriber whose next forwards the BaseData to the view.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvp.contract.AddDynamicContract;
import com.melvifen.by.mvp.model.AddDynamicModel;

import java.util.Map;

public class AddDynamicPresenter extends CommentPresenter implements AddDynamicContract.AddDynamicPresenter {
    private AddDynamicContract.AddDynamicModel mAddDynamicModel;
    private AddDynamicContract.AddDynamicView mAddDynamicView;

    public AddDynamicPresenter(AddDynamicContract.AddDynamicView mAddDynamicView) {
        this.mAddDynamicView = mAddDynamicView;
    }

    @Override
    public void addDynamic(Map<String, Object> map) {
        if (null == mAddDynamicModel) {
            mAddDynamicModel = new AddDynamicModel();
        }
        getCommenFlowable(mAddDynamicModel.addDynamic(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mAddDynamicView.addDynamic(baseData);
            }

            // The error branch is empty, so when a post fails the view gets no callback and never
            // hears that the request ended.
            @Override
            public void error(BaseData baseData) {

            }
        });
    }
}
