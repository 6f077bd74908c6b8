/*
 * Loads an attribute list and passes it to the view. setGetAttributeView creates the model and
 * stores the view, so it must run before getAttributeList; otherwise the model field is still null
 * when it is used.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.AttributeListInfo;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvp.contract.GetAttributeContract;
import com.melvifen.by.mvp.model.GetAttributeModel;

import java.util.Map;

public class AttributePresenter extends CommentPresenter implements GetAttributeContract.GetAttributePresenter {

    private GetAttributeContract.GetAttributetModel mGetAttributetModel;
    private GetAttributeContract.GetAttributeView mGetAttributeView;

    public void setGetAttributeView(GetAttributeContract.GetAttributeView mGetAttributeView) {
        mGetAttributetModel=new GetAttributeModel();
        this.mGetAttributeView = mGetAttributeView;
    }

    @Override
    public void getAttributeList(Map<String, Object> map) {
        getCommenFlowable(mGetAttributetModel.getAttributeList(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The subscriber receives plain BaseData, so the reply is cast to
                // AttributeListInfo; this works only if the model's Flowable emits that subtype.
                // Error replies are ignored.
                mGetAttributeView.reAttributeList((AttributeListInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }
}
