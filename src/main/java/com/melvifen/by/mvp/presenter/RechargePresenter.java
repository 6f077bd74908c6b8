/*
 * Requests payment orders through rechargeByAli and rechargeByWx, and also loads wallet details
 * and a fresh user profile. Each feature has its own model and view pair. Setters create the
 * models. The two payment requests and the wallet request go through the inherited
 * getCommenFlowable, while getUserInfo subscribes directly with the io scheduler and the Android
 * main thread. Each result is cast to its expected bean and passed to the matching view callback.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.AliPayInfo;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.MyWalletInfo;
import com.p.component_data.bean.UserInfo;
import com.p.component_data.bean.WxPayInfo;
import com.melvifen.by.mvp.contract.GetUserInfoContract;
import com.melvifen.by.mvp.contract.GetWalletContract;
import com.melvifen.by.mvp.contract.RechargeContract;
import com.melvifen.by.mvp.model.GetUserInfoModel;
import com.melvifen.by.mvp.model.GetWalletInfoModel;
import com.melvifen.by.mvp.model.RechargeModel;
import com.melvifen.by.mvp.view.fragment.UserInfoNewFragment;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RechargePresenter extends CommentPresenter implements RechargeContract.RechargePresenter, GetWalletContract.GetWalletPresenter {

    private GetWalletContract.GetWalletModel mGetWalletModel;
    private GetWalletContract.GetWalletView mGetWalletView;

    /**
     * The view must come from here. getWalletInfo would create the model itself, but
     * mGetWalletView has no such fallback.
     */
    public void setGetWalletView(GetWalletContract.GetWalletView getWalletView) {
        mGetWalletModel = new GetWalletInfoModel();
        mGetWalletView = getWalletView;
    }

    private RechargeContract.RechargeModel mRechargeModel;
    private RechargeContract.RechargeView mRechargeView;

    /**
     * Both recharge methods share this model and view, so this must run before either one.
     */
    public void setRechargeView(RechargeContract.RechargeView rechargeView) {
        mRechargeModel = new RechargeModel();
        mRechargeView = rechargeView;
    }

    //重新获取用户信息
    private GetUserInfoContract.GetUserModel mGetUserModel;
    private GetUserInfoContract.GetUserView mGetUserView;

    /**
     * getUserInfo has no lazy fallback, so this must run before it, or mGetUserModel is null.
     */
    public void setUserInfoView(GetUserInfoContract.GetUserView userView) {
        mGetUserModel = new GetUserInfoModel();
        mGetUserView = userView;
    }

    //ali支付
    @Override
    public void rechargeByAli(Map<String, Object> map) {
        Flowable<? extends BaseData> flowable = mRechargeModel.rechargeByAli(map);
        MySubscriber subscriber = new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The cast assumes the Ali order arrives as AliPayInfo.
                mRechargeView.reAliPayInfo((AliPayInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        };
        getCommenFlowable(flowable, subscriber);
    }

    @Override
    public void rechargeByWx(Map<String, Object> map) {
        // Same model as rechargeByAli. Only the endpoint and the result type, WxPayInfo, differ.
        Flowable<? extends BaseData> flowable = mRechargeModel.rechargeByWx(map);
        MySubscriber subscriber = new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mRechargeView.reWxPayInfo((WxPayInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        };
        getCommenFlowable(flowable, subscriber);
    }

    @Override
    public void getWalletInfo(Map<String, Object> map) {
        // The model is created on demand if setGetWalletView has not run. The view still has to be
        // set.
        if (mGetWalletModel == null) {
            mGetWalletModel = new GetWalletInfoModel();
        }
        Flowable<? extends BaseData> flowable = mGetWalletModel.getWalletInfo(map);
        MySubscriber subscriber = new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mGetWalletView.reWalletInfo((MyWalletInfo) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        };

        getCommenFlowable(flowable, subscriber);
    }

    public void getUserInfo(Map<String, Object> map) {
        // Subscribes here rather than through getCommenFlowable. Work runs on the RxJava io
        // scheduler and results arrive on the Android main thread. The simple name of
        // UserInfoNewFragment is passed to the MySubscriber constructor.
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
