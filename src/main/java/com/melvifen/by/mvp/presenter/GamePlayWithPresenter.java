/*
 * Presenter that fetches the play-with anchor list for a parameter map and passes the result to
 * its view as PlayWithAnchorInfo.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.PlayWithAnchorInfo;
import com.melvifen.by.mvp.contract.GetPlayWithAnchorContract;
import com.melvifen.by.mvp.model.GetPlayWithAnchorModel;

import java.util.Map;

public class GamePlayWithPresenter extends CommentPresenter implements GetPlayWithAnchorContract.Presenter {
    GetPlayWithAnchorContract.View mPlayWithAnchorView;
    GetPlayWithAnchorContract.Model mPlayWithAnchorModel;


    public GamePlayWithPresenter(GetPlayWithAnchorContract.View playWithAnchorview) {
        this.mPlayWithAnchorView = playWithAnchorview;
    }

    @Override
    public void getPlayWithAnchor(Map<String, Object> params) {
        // A new model is built on every request rather than cached, so the field only ever holds
        // the latest one.
        mPlayWithAnchorModel = new GetPlayWithAnchorModel();
        getCommenFlowable(mPlayWithAnchorModel.getPlayWithAnchor(params), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mPlayWithAnchorView.rePlayWithAnchor((PlayWithAnchorInfo) data);
            }

            // Failures stop here and the view receives nothing.
            @Override
            public void error(BaseData data) {

            }
        });
    }
}
