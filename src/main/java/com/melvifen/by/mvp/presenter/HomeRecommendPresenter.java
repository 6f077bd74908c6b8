/*
 * Serves several home-screen requests from one presenter: the guess-like list, the home live list,
 * home dynamics, liking and unliking a dynamic, and the home game list. The guess-like and
 * home-live models are built in the constructor together with their views. The dynamic, like and
 * play models are created in their own setters, which must run before the matching request methods
 * or a null model is dereferenced. Some requests go through the inherited getCommenFlowable, while
 * others subscribe directly on the io scheduler and observe on the Android main thread. Each
 * success is passed to the view of the same contract.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.GameInfo;
import com.p.component_data.bean.GuessLikeList;
import com.p.component_data.bean.HomeLiveListBean;
import com.p.component_data.bean.HomeRecommendDynamicBean;
import com.melvifen.by.mvp.contract.GetAllGameKindContract;
import com.melvifen.by.mvp.contract.GetAllGameLiveListContract;
import com.melvifen.by.mvp.contract.GetBannerContract;
import com.melvifen.by.mvp.contract.GetGuessLikeContract;
import com.melvifen.by.mvp.contract.GetHomeGameLiveListContract;
import com.melvifen.by.mvp.contract.HomeDynamicContract;
import com.melvifen.by.mvp.contract.HomePlayContract;
import com.melvifen.by.mvp.contract.ZanDynamicContract;
import com.melvifen.by.mvp.model.GetGuessLikeListModel;
import com.melvifen.by.mvp.model.GetHomeLiveModel;
import com.melvifen.by.mvp.model.HomeDynamicModel;
import com.melvifen.by.mvp.model.HomePlayModel;
import com.melvifen.by.mvp.model.ZanDynamicModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class HomeRecommendPresenter extends CommentPresenter implements GetBannerContract.Presenter, GetGuessLikeContract.Presenter, GetHomeGameLiveListContract.Presenter, HomeDynamicContract.HomeDynamicPresenter, ZanDynamicContract.ZanDynamicPresenter,
        HomePlayContract.HomePlayPresenter{
     GetBannerContract.View mGetBannerView;
     GetGuessLikeContract.Model mGuessLikeListModel;
     GetGuessLikeContract.View mGuessLikeListView;
     GetHomeGameLiveListContract.Model mHomeLiveModel;
     GetHomeGameLiveListContract.View mHomeLiveView;
    private GetAllGameKindContract.View mView;
    private GetAllGameKindContract.Model mModel;

    HomeDynamicContract.HomeDynamicModel mHomeDynamicModel;
    HomeDynamicContract.HomeDynamicView mHomeDynamicView;
    ZanDynamicContract.ZanDynamicModel mZanDynamicModel;
    ZanDynamicContract.ZanDynamicView mZanDynamicView;
    HomePlayContract.HomePlayModel homePlayModel;
    HomePlayContract.HomePlayView homePlayView;

    /**
     * Stores the banner, guess-like and home-live views and creates the guess-like and home-live
     * models, so getGuessLikeList and getHomeLive need no setter call first.
     */
    public HomeRecommendPresenter(GetBannerContract.View mGetBannerView, GetGuessLikeContract.View mGuessLikeListView, GetAllGameLiveListContract.View view, GetHomeGameLiveListContract.View mHomeLiveView) {
        this.mGetBannerView = mGetBannerView;
        this.mGuessLikeListModel = new GetGuessLikeListModel();
        this.mGuessLikeListView = mGuessLikeListView;
        this.mHomeLiveModel = new GetHomeLiveModel();
        this.mHomeLiveView = mHomeLiveView;
    }

    /**
     * Replaces both the dynamic model and the view on every call, and must run before
     * getHomeDynamic.
     */
    public void setHomeDynamicView(HomeDynamicContract.HomeDynamicView view){
        this.mHomeDynamicModel = new HomeDynamicModel();
        this.mHomeDynamicView = view;
    }

    /**
     * Must be called before zanDyanmic or cancelZanDynamic, which share the model created here.
     */
    public void setZanDynamicView(ZanDynamicContract.ZanDynamicView view){
        this.mZanDynamicModel = new ZanDynamicModel();
        this.mZanDynamicView = view;
    }

    /**
     * Unlike the other setters, this keeps an existing play model and only swaps the view, so
     * repeated calls reuse one model.
     */
    public void setHomePlayView(HomePlayContract.HomePlayView view){
        this.homePlayView = view;
        if (homePlayModel == null) {
            homePlayModel = new HomePlayModel();
        }
    }

    @Override
    public void getBanner(Map<String, Object> map) {

    }

    @Override
    public void getGuessLikeList(Map<String, Object> map) {
        // MineSubscriber is typed with GuessLikeList, so no cast is needed, and next unwraps the
        // BaseObject with getData and passes only the payload to the view.
        mGuessLikeListModel.getGuessLikeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<GuessLikeList>() {
                    @Override
                    public void next(BaseObject<GuessLikeList> guessLikeListBaseData) {
                        mGuessLikeListView.reGuessLikeList(guessLikeListBaseData.getData());
                    }

                    @Override
                    public void error(BaseObject<GuessLikeList> guessLikeListBaseData) {

                    }
                });
    }

    @Override
    public void getHomeLive(Map<String, Object> map) {
        // Uses the untyped MySubscriber, so the result is cast to HomeLiveListBean before it
        // reaches the view.
        mHomeLiveModel.getHomeLive(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData baseData) {
                        mHomeLiveView.reGameLive((HomeLiveListBean) baseData);
                    }

                    @Override
                    public void error(BaseData baseData) {

                    }
                });
    }

    @Override
    public void getRandomDynamic(Map<String, Object> map) {

    }

    @Override
    public void getHomeDynamic(Map<String, Object> map) {
        // Calls the model's getRandomDynamic, and the result, cast to HomeRecommendDynamicBean,
        // goes to the view's getHomeDynamic.
        getCommenFlowable(mHomeDynamicModel.getRandomDynamic(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mHomeDynamicView.getHomeDynamic((HomeRecommendDynamicBean)baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void zanDyanmic(Map<String, Object> map) {
        // Liking and unliking report to separate view methods, and each of them receives the raw
        // BaseData without a cast.
        getCommenFlowable(mZanDynamicModel.zanDynamic(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mZanDynamicView.zanSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void cancelZanDynamic(Map<String, Object> map) {
        // Undoes a like through the same zan model and tells the view through cancelZanSuccess.
        getCommenFlowable(mZanDynamicModel.cancelZanDynamic(map), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mZanDynamicView.cancelZanSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void getGameList(Map<String, Object> map) {
        // Requires setHomePlayView first, since that is where the model is created. The list of
        // GameInfo is taken out of the BaseObject with getData and passed straight to the view.
        homePlayModel.getGameList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<List<GameInfo>>() {
                    @Override
                    public void next(BaseObject<List<GameInfo>> listBaseObject) {
                        homePlayView.getGameList(listBaseObject.getData());
                    }

                    @Override
                    public void error(BaseObject<List<GameInfo>> listBaseObject) {

                    }
                });
    }
}
