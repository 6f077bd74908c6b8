/*
 * Fetches bill data for a view. setGetBillView must come first because it builds the GetBillModel;
 * getBill then runs the model's Flowable through the inherited getCommenFlowable.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BillInfo;
import com.melvifen.by.mvp.model.GetBillContract;
import com.melvifen.by.mvp.model.GetBillModel;

import java.util.Map;

public class BillPresenter extends CommentPresenter implements GetBillContract.GetBillPresenter{
    private GetBillContract.GetBillModel mGetBillModel;
    private GetBillContract.GetBillView mGetBillView;

    public void setGetBillView(GetBillContract.GetBillView mGetBillView) {
        mGetBillModel=new GetBillModel();
        this.mGetBillView = mGetBillView;
    }

    @Override
    public void getBill(Map<String, Object> map) {
        getCommenFlowable(mGetBillModel.getBill(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The BaseData reply is cast to BillInfo before it reaches the view, which relies
                // on the model emitting that type; error replies are dropped.
                mGetBillView.reBill((BillInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }
}
