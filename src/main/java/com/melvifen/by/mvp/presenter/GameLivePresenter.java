/*
 * Presenter that loads the full game live list and hands it to the view, cast to AllGameLiveInfo.
 * Failures are not reported.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.AllGameLiveInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetAllGameLiveListContract;

import java.util.Map;

public class GameLivePresenter extends CommentPresenter implements GetAllGameLiveListContract.Presenter {
    private GetAllGameLiveListContract.View mView;
    private GetAllGameLiveListContract.Model mModel;

    public GameLivePresenter(GetAllGameLiveListContract.View view) {
        mView = view;
        // The model is a lambda that forwards the map straight to getAllGameLive on the
        // BanyouModule singleton, so no separate model class is involved.
        mModel = map -> BanyouModule.getInstance().getAllGameLive(map);
    }

    @Override
    public void getAllGameLive(Map<String, Object> map) {
        getCommenFlowable(mModel.getAllGameLive(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mView.reGameLive((AllGameLiveInfo) data);
            }

            @Override
            public void error(BaseData data) {
            }
        });
    }
}
