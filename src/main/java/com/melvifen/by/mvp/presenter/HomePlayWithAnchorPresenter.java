/*
 * Loads the play-with-anchor list and game attributes for the home screen and hands each result to
 * its own view. Both views arrive through the constructor, so no setter call is needed before a
 * request. The play-with-anchor model is created when the field is initialised, while the
 * game-attribute model is created on the first getGameAttribute call. Each request goes through
 * the inherited getCommenFlowable with a MySubscriber whose next casts the BaseData to the
 * expected bean.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.GameAttributeInfo;
import com.p.component_data.bean.PlayWithAnchorInfo;
import com.melvifen.by.mvp.contract.GetGameAttributeContract;
import com.melvifen.by.mvp.contract.GetPlayWithAnchorContract;
import com.melvifen.by.mvp.model.GetGameAttributeModel;
import com.melvifen.by.mvp.model.GetPlayWithAnchorModel;

import java.util.Map;

public class HomePlayWithAnchorPresenter extends CommentPresenter implements GetPlayWithAnchorContract.Presenter, GetGameAttributeContract.GetGameAttributePresenter{
    GetPlayWithAnchorContract.Model mPlayWithAnchorModel =new GetPlayWithAnchorModel();
    GetPlayWithAnchorContract.View mPlayWithAnchorView;
    GetGameAttributeContract.GetGameAttributeModel mGetGameAttributeModel;
    GetGameAttributeContract.GetGameAttributeView mGetGameAttributeView;

    public HomePlayWithAnchorPresenter(GetPlayWithAnchorContract.View playWithAnchorView, GetGameAttributeContract.GetGameAttributeView getGameAttributeView){
        this.mPlayWithAnchorView  = playWithAnchorView;
        this.mGetGameAttributeView = getGameAttributeView;
    }

    @Override
    public void getPlayWithAnchor(Map<String, Object> map) {
        getCommenFlowable(mPlayWithAnchorModel.getPlayWithAnchor(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The view accepts PlayWithAnchorInfo only, so the cast throws ClassCastException
                // for any other subtype the model emits.
                mPlayWithAnchorView.rePlayWithAnchor((PlayWithAnchorInfo)baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void getGameAttribute(Map<String, Object> map) {
        // Creates the model lazily, so the first call builds it and later calls reuse the same
        // instance.
        if (mGetGameAttributeModel==null){
            mGetGameAttributeModel = new GetGameAttributeModel();
        }
        getCommenFlowable(mGetGameAttributeModel.getGameAttribute(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mGetGameAttributeView.reGameAttribute((GameAttributeInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }
}
