/*
 * Sends SMS codes and performs code login. It does not extend the base presenter, so each method
 * subscribes directly: the request runs on the RxJava io scheduler and its result is observed on
 * the Android main thread before it reaches the view. Each feature needs its setter to run first,
 * since that is where its model is created.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.MineInfo;
import com.p.component_data.bean.SendMsgResult;
import com.melvifen.by.mvp.contract.DoLoginContract;
import com.melvifen.by.mvp.contract.GetMsgContract;
import com.melvifen.by.mvp.model.DoLoginModel;
import com.melvifen.by.mvp.model.GetMsgModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VerifyLoginPresenter implements GetMsgContract.MsgPresenter, DoLoginContract.VerifyLoginPresenter {
    private DoLoginContract.VerifyLoginModel mVerifyLoginModel;
    private GetMsgContract.MsgModel mMsgModel;
    private DoLoginContract.VerifyLoginView mVerifyLoginView;
    private GetMsgContract.MsgView mMsgView;

    public void setVerifyLoginView(DoLoginContract.VerifyLoginView mVerifyLoginView) {
        mVerifyLoginModel = new DoLoginModel();
        this.mVerifyLoginView = mVerifyLoginView;
    }

    public void setMsgView(GetMsgContract.MsgView mMsgView) {
        mMsgModel = new GetMsgModel();
        this.mMsgView = mMsgView;
    }

    @Override
    public void verifyLogin(Map<String, Object> params) {
        // subscribeOn moves the request off the main thread; observeOn brings the callbacks back
        // to it so the view can update its UI.
        mVerifyLoginModel.verifyLogin(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<MineInfo>() {
                    @Override
                    public void next(BaseObject<MineInfo> baseObject) {
                        mVerifyLoginView.loginResult(baseObject.getData());
                    }

                    @Override
                    public void error(BaseObject<MineInfo> baseObject) {
                        // Both outcomes reach the view with the unwrapped MineInfo payload, so
                        // loginError receives whatever getData holds for the failed response.
                        mVerifyLoginView.loginError(baseObject.getData());
                    }
                });
    }

    @Override
    public void getMsg(Map<String, Object> params) {
        // Requires setMsgView first; the result is cast to SendMsgResult, and a failure reaches no
        // view method.
        mMsgModel.getMsg(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void next(BaseData baseObject) {
                mMsgView.reMsg((SendMsgResult) baseObject);
            }

            @Override
            public void error(BaseData baseObject) {
            }
        });
    }

}
