/*
 * Presenter that loads a list of CtContributeInfo entries from a model and passes that list to its
 * view. setCtContributeView must run before getCtContribute, because it creates the model as well
 * as storing the view.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.CtContributeInfo;
import com.melvifen.by.mvp.contract.CtContributeContract;
import com.melvifen.by.mvp.model.CtContributeModel;

import java.util.List;
import java.util.Map;

public class CtContributePresenter extends CommentPresenter implements CtContributeContract.CtContributePresenter {
    private CtContributeContract.CtContributeModel mCtContributeModel;
    private CtContributeContract.CtContributeView mCtContributeView;

    public void setCtContributeView(CtContributeContract.CtContributeView mCtContributeView) {
        mCtContributeModel = new CtContributeModel();
        this.mCtContributeView = mCtContributeView;
    }

    @Override
    public void getCtContribute(Map<String, Object> map) {
        // getDetailsFlowable with a MineSubscriber typed to the list delivers a BaseObject
        // wrapper, and only its getData() list is handed to reCtContribute; the list is not copied
        // or filtered here.
        getDetailsFlowable(mCtContributeModel.getCtContribute(map), new MineSubscriber<List<CtContributeInfo>>() {
            @Override
            public void next(BaseObject<List<CtContributeInfo>> baseObject) {
                mCtContributeView.reCtContribute(baseObject.getData());
            }

            @Override
            public void error(BaseObject<List<CtContributeInfo>> baseObject) {

            }
        });
    }
}
