/*
 * Acts as the presenter behind the live-watching screens, pairing seven views with seven network
 * models: room info and exit, gift list, chat message sending, visitor lookup, follow and
 * unfollow, wallet and user profile. A caller first hands each view to its set...View method,
 * which also builds that view's model, and only then may the matching request method run. Each
 * request method passes its parameter map to the model, subscribes to the returned stream and, on
 * success, forwards the result to the view, mostly cast to a specific bean. The only shared state
 * is these model and view pairs, and the requests do not depend on one another.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.GiftListInfo;
import com.p.component_data.bean.LiveRoomInfo;
import com.p.component_data.bean.LiveUserInfo;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.SendLiveMsgInfo;
import com.p.component_data.bean.UserInfo;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.GetGiftListContract;
import com.melvifen.by.mvp.contract.GetLiveRoomInfoContract;
import com.melvifen.by.mvp.contract.GetUserInfoContract;
import com.melvifen.by.mvp.contract.GetVisitInfoContract;
import com.melvifen.by.mvp.contract.GetWalletContract;
import com.melvifen.by.mvp.contract.LiveMessageContract;
import com.melvifen.by.mvp.model.ChangeAttentionModel;
import com.melvifen.by.mvp.model.GetGiftListModel;
import com.melvifen.by.mvp.model.GetLiveRoomInfoModel;
import com.melvifen.by.mvp.model.GetUserInfoModel;
import com.melvifen.by.mvp.model.GetVisitInfoModel;
import com.melvifen.by.mvp.model.GetWalletInfoModel;
import com.melvifen.by.mvp.model.LiveMessageModel;
import com.melvifen.by.mvp.view.activity.LiveAudienceActivity;
import com.melvifen.by.mvp.view.fragment.UserInfoNewFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MobilePlayPresenter extends CommentPresenter implements GetLiveRoomInfoContract.GetLiveRoomPresenter, GetGiftListContract.GetGiftListPresenter, LiveMessageContract.LiveMsgPresenter, GetVisitInfoContract.GetLiveUserInfoPresenter, ChangeAttentionContract.ChangeAttentionPresenter, GetWalletContract.GetWalletPresenter, GetUserInfoContract.GetUserPresenter {
    /**
     * Fields come in model/view pairs, each pair written only by one setter; a request made before
     * its setter finds the model null and throws NullPointerException.
     */
    private ChangeAttentionContract.ChangeAttentionModel mChangeAttentionModel;
    private ChangeAttentionContract.ChangeAttentionView mChangeAttentionView;
    private GetVisitInfoContract.GetLiveUserInfoModel mGetVisitInfoModel;
    private GetVisitInfoContract.GetLiveUserInfoView mGetVisitInfoView;
    private GetGiftListContract.GetGiftListModel mGetGiftListModel;
    private GetGiftListContract.GetGiftListView mGetGiftListView;
    private GetLiveRoomInfoContract.GetLiveRoomModel mGetLiveRoomModel;
    private GetLiveRoomInfoContract.GetLiveRoomView mGetLiveRoomView;
    private LiveMessageContract.LiveMsgModel mLiveMsgModel;
    private LiveMessageContract.LiveMsgView mLiveMsgView;
    private GetUserInfoContract.GetUserModel mGetUserModel;
    private GetUserInfoContract.GetUserView mGetUserView;
    private GetWalletContract.GetWalletModel mGetWalletModel;
    private GetWalletContract.GetWalletView mGetWalletView;

    /**
     * Each setter builds a new model on every call and overwrites the view. The callbacks below
     * read these fields when a response arrives, not when the request starts, so a request still
     * in flight reports to whichever view was set last.
     */
    public void setChangeAttentionView(ChangeAttentionContract.ChangeAttentionView changeAttentionView) {
        this.mChangeAttentionModel = new ChangeAttentionModel();
        this.mChangeAttentionView = changeAttentionView;
    }

    public void setGetVisitInfoView(GetVisitInfoContract.GetLiveUserInfoView getVisitInfoView) {
        this.mGetVisitInfoModel = new GetVisitInfoModel();
        this.mGetVisitInfoView = getVisitInfoView;
    }

    public void setGetGiftListView(GetGiftListContract.GetGiftListView getGiftListView) {
        this.mGetGiftListModel = new GetGiftListModel();
        this.mGetGiftListView = getGiftListView;
    }

    public void setGetLiveRoomView(GetLiveRoomInfoContract.GetLiveRoomView getLiveRoomView) {
        this.mGetLiveRoomModel = new GetLiveRoomInfoModel();
        this.mGetLiveRoomView = getLiveRoomView;
    }

    public void setLiveMsgView(LiveMessageContract.LiveMsgView liveMsgView) {
        this.mLiveMsgModel = new LiveMessageModel();
        this.mLiveMsgView = liveMsgView;
    }

    public void setGetWalletView(GetWalletContract.GetWalletView getWalletView) {
        this.mGetWalletModel = new GetWalletInfoModel();
        this.mGetWalletView = getWalletView;
    }

    public void setGetUserInfoView(GetUserInfoContract.GetUserView getUserInfoView) {
        this.mGetUserModel = new GetUserInfoModel();
        this.mGetUserView = getUserInfoView;
    }

    @Override
    public void getLiveRoomInfo(Map<String, Object> map) {
        getCommenFlowable(mGetLiveRoomModel.getLiveRoomInfo(map), new MySubscriber(LiveAudienceActivity.class.getSimpleName()) {

            @Override
            public void next(BaseData baseData) {
                mGetLiveRoomView.reLiveRoomInfo((LiveRoomInfo) baseData);
            }

            // Unlike every other method here, the error callback also forwards to reLiveRoomInfo,
            // so the view hears about failures too and receives the error path's BaseData cast to
            // LiveRoomInfo.
            @Override
            public void error(BaseData baseData) {
                mGetLiveRoomView.reLiveRoomInfo((LiveRoomInfo) baseData);
            }
        });
    }

    @Override
    public void exitLiveRoom(Map<String, Object> map) {
        getCommenFlowable(mGetLiveRoomModel.exitLiveRoom(map), new MySubscriber() {

            @Override
            public void next(BaseData baseData) {
                // The exit result reaches the view as raw BaseData with no cast.
                mGetLiveRoomView.exitSuccess(baseData);
            }

            // Left empty, as in every method below, so only a successful request produces a view
            // call.
            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void getGiftList(Map<String, Object> map) {
        getCommenFlowable(mGetGiftListModel.getGiftList(map), new MySubscriber() {

            @Override
            public void next(BaseData baseData) {
                mGetGiftListView.reGiftList((GiftListInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void sendLiveMsg(Map<String, Object> map) {
        // Uses getBaseFlowable with a typed MineSubscriber, so the callbacks get a
        // BaseObject<SendLiveMsgInfo> wrapper instead of BaseData; sendResult receives the whole
        // wrapper, not just its data.
        getBaseFlowable(mLiveMsgModel.sendLiveMsg(map), new MineSubscriber<SendLiveMsgInfo>() {

            @Override
            public void next(BaseObject<SendLiveMsgInfo> baseObject) {
                mLiveMsgView.sendResult(baseObject);
            }

            @Override
            public void error(BaseObject<SendLiveMsgInfo> baseObject) {

            }
        });
    }

    @Override
    public void addAttention(Map<String, Object> map) {
        // addAttention and cancelAttention share one model and one view, differing only in the
        // model call and in which view callback (addSuccess or cancelSuccess) gets the result.
        getCommenFlowable(mChangeAttentionModel.addAttention(map), new MySubscriber() {

            @Override
            public void next(BaseData baseData) {
                mChangeAttentionView.addSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void cancelAttention(Map<String, Object> map) {
        getCommenFlowable(mChangeAttentionModel.cancelAttention(map), new MySubscriber() {

            @Override
            public void next(BaseData baseData) {
                mChangeAttentionView.cancelSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void getWalletInfo(Map<String, Object> map) {
        getCommenFlowable(mGetWalletModel.getWalletInfo(map), new MySubscriber() {

            @Override
            public void next(BaseData baseData) {
                mGetWalletView.reWalletInfo((MyWalletInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void getLiveUser(Map<String, Object> map) {
        // Bypasses the inherited helpers and sets threading itself: the request subscribes on the
        // RxJava io scheduler and its callbacks are delivered on the Android main thread, where
        // the view can be updated.
        mGetVisitInfoModel.getLiveUser(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MineSubscriber<LiveUserInfo>() {

            @Override
            public void next(BaseObject<LiveUserInfo> baseObject) {
                // Unwraps with getData, so the view gets only the LiveUserInfo payload, whereas
                // sendLiveMsg passes the wrapper.
                mGetVisitInfoView.reLiveUserInfo(baseObject.getData());
            }

            @Override
            public void error(BaseObject<LiveUserInfo> baseObject) {

            }
        });
    }

    @Override
    public void getUserInfo(Map<String, Object> map) {
        // Same explicit io and main-thread scheduling as getLiveUser, but with a MySubscriber
        // tagged by the fragment's simple class name, so the result arrives as BaseData and is
        // cast to UserInfo.
        mGetUserModel.getUserInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber(UserInfoNewFragment.class.getSimpleName()) {

            @Override
            public void next(BaseData baseData) {
                mGetUserView.reUserInfo((UserInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }
}
