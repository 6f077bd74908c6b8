/*
 * Fetches the gift list and delivers it to a view. setGetGiftListView must come first, since that
 * is where the model is created. getGiftList then passes the model's flowable to the inherited
 * getCommenFlowable, and a successful result is cast to GiftListInfo for the view.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.GiftListInfo;
import com.melvifen.by.mvp.contract.GetGiftListContract;
import com.melvifen.by.mvp.model.GetGiftListModel;

import java.util.Map;

public class GiftPresenter extends CommentPresenter implements GetGiftListContract.GetGiftListPresenter {
    private GetGiftListContract.GetGiftListModel mGetGiftListModel;
    private GetGiftListContract.GetGiftListView mGetGiftListView;

    public void setGetGiftListView(GetGiftListContract.GetGiftListView view){
        this.mGetGiftListModel = new GetGiftListModel();
        this.mGetGiftListView = view;
    }


    @Override
    public void getGiftList(Map<String, Object> map) {
        getCommenFlowable(mGetGiftListModel.getGiftList(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // A result of any other BaseData subtype would fail this cast with
                // ClassCastException.
                mGetGiftListView.reGiftList((GiftListInfo)baseData);

            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }
}
