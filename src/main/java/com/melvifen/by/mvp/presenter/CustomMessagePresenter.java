/*
 * Presenter that fetches visitor info through a model and passes it to a view. setGetVisitInfoView
 * creates the model and stores the view, so it must be called before getVisitInfo.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.VisitorInfo;
import com.melvifen.by.mvp.contract.GetVisitInfoContract;
import com.melvifen.by.mvp.model.GetVisitInfoModel;

import java.util.Map;

public class CustomMessagePresenter extends CommentPresenter implements GetVisitInfoContract.GetVisitInfoPresenter {
    private GetVisitInfoContract.GetVisitInfoModel mGetVisitInfoModel;
    private GetVisitInfoContract.GetVisitInfoView mGetVisitInfoView;

    public void setGetVisitInfoView(GetVisitInfoContract.GetVisitInfoView mGetVisitInfoView) {
        mGetVisitInfoModel = new GetVisitInfoModel();
        this.mGetVisitInfoView = mGetVisitInfoView;
    }

    @Override
    public void getVisitInfo(Map<String, Object> map) {
        getCommenFlowable(mGetVisitInfoModel.getVisitInfo(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // Successful replies are cast to VisitorInfo, while on error the raw BaseData goes
                // to the view's error callback without a cast.
                mGetVisitInfoView.reVisitInfo((VisitorInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {
                mGetVisitInfoView.error(baseData);
            }
        });
    }
}
