/*
 * Fetches the list of likes on a dynamic post and gives it to a view. setGetDynamicZanView creates
 * the model and stores the view, so it must be called before getDynamicZanList. The request goes
 * through the inherited getCommenFlowable, and its subscriber casts each successful result to
 * DynamicsZanListInfo before handing it over.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.DynamicsZanListInfo;
import com.melvifen.by.mvp.contract.GetDynamicZanContract;
import com.melvifen.by.mvp.model.GetDynamicZansModel;

import java.util.Map;

public class GetZanPresenter extends CommentPresenter implements GetDynamicZanContract.GetDynamicZanPresenter {
    private GetDynamicZanContract.GetDynamiZanModel mGetDynamiZanModel;
    private GetDynamicZanContract.GetDynamicZanView mGetDynamicZanView;

    public void setGetDynamicZanView(GetDynamicZanContract.GetDynamicZanView view){
        this.mGetDynamiZanModel = new GetDynamicZansModel();
        this.mGetDynamicZanView = view;
    }


    @Override
    public void getDynamicZanList(Map<String, Object> map) {
        getCommenFlowable(mGetDynamiZanModel.getDynamicZanList(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mGetDynamicZanView.reDynamicZanList((DynamicsZanListInfo)baseData);

            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }
}
