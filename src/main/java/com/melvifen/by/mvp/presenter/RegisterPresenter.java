/*
 * Handles sign-up: it requests a SendMsgResult and submits registration, passing each result to
 * its view. It does not extend CommentPresenter. Both model and view pairs are fixed in the
 * constructor, and each request subscribes itself, running on the io scheduler and delivering on
 * the Android main thread.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.LoginResult;
import com.p.component_data.bean.SendMsgResult;
import com.melvifen.by.mvp.contract.GetMsgContract;
import com.melvifen.by.mvp.contract.RegisterContract;
import com.melvifen.by.mvp.model.GetMsgModel;
import com.melvifen.by.mvp.model.RegisterModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RegisterPresenter implements GetMsgContract.MsgPresenter, RegisterContract.RegisterPresenter {

    private GetMsgContract.MsgModel mMsgModel;
    private GetMsgContract.MsgView mMsgView;

    private RegisterContract.RegisterView mRegisterView;
    private RegisterContract.RegisterModel mRegisterModel;

    /**
     * Both pairs are set here, so neither request can reach a null model. A null view would only
     * fail once a result arrives.
     */
    public RegisterPresenter(GetMsgContract.MsgView msgView, RegisterContract.RegisterView registerView) {
        mMsgModel = new GetMsgModel();
        mMsgView = msgView;

        mRegisterModel = new RegisterModel();
        mRegisterView = registerView;
    }

    @Override
    public void getMsg(Map<String, Object> map) {
        // This subscribes directly, so only the scheduler choice here decides the threads.
        mMsgModel.getMsg(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // The cast assumes the message request returns SendMsgResult.
                mMsgView.reMsg((SendMsgResult) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void startRegister(Map<String, Object> map) {
        mRegisterModel.startRegister(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // Registration answers with a LoginResult, cast from BaseData.
                mRegisterView.reRegisterResult((LoginResult) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }
}
