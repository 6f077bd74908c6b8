/*
 * Handles sign-in: SMS code requests, account login, a second login entry through the same
 * request, and WeChat and QQ third-party login, each turning a model's reply into a view callback.
 * Login and WeChat views come from the constructor, the code-request pair from setMsgView, and the
 * QQ view from the two-argument qqLoginReq. The account login model exists from construction. The
 * WeChat and QQ models are made on first use, and the code-request model only in setMsgView. Login
 * and code requests subscribe directly on the IO scheduler and observe on the main thread, while
 * the third-party ones go through getDetailsFlowable with a typed MineSubscriber.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.LoginResult;
import com.p.component_data.bean.SendMsgResult;
import com.p.component_data.bean.ThirdPartiesBean;
import com.melvifen.by.mvp.contract.DoLoginContract;
import com.melvifen.by.mvp.contract.GetMsgContract;
import com.melvifen.by.mvp.model.DoLoginModel;
import com.melvifen.by.mvp.model.GetMsgModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginPresenter extends CommentPresenter implements DoLoginContract.LoginPresenter,DoLoginContract.WxLoginPresenter,DoLoginContract.qqLoginPresenter {

    private GetMsgContract.MsgModel mMsgModel;
    private GetMsgContract.MsgView mMsgView;
    //登录
    private DoLoginContract.LoginModel mLoginModel = new DoLoginModel();
    private DoLoginContract.LoginView mLoginView;
    //微信登录
    private DoLoginContract.WxLoginModel mWxLoginModel;
    private DoLoginContract.WxLoginView mWxLoginView;
    //QQ登录
    private DoLoginContract.qqLoginModel mQqLoginModel;
    private DoLoginContract.qqLoginView mQqLoginView;

    public void setMsgView(GetMsgContract.MsgView msgView) {
        mMsgModel = new GetMsgModel();
        mMsgView = msgView;
    }


    /**
     * The QQ and code-request views are not taken here; they arrive through qqLoginReq and
     * setMsgView.
     */
    public LoginPresenter(DoLoginContract.LoginView loginView,DoLoginContract.WxLoginView wxLoginView) {
        mLoginView = loginView;
        mWxLoginView = wxLoginView;
    }

    @Override
    public void loginOut() {

    }


    //获取验证码
    public void getMsg(Map<String, Object> params) {

        // Needs setMsgView to have run, because mMsgModel starts null; the reply is cast to
        // SendMsgResult.
        mMsgModel.getMsg(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData datas) {
                        mMsgView.reMsg((SendMsgResult) datas);
                    }

                    @Override
                    public void error(BaseData datas) {

                    }
                });
    }
    //登录
    @Override
    public void doLogin(Map<String, Object> params) {
        mLoginModel.doLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData datas) {
                        mLoginView.loginResult((LoginResult) datas);
                    }

                    // Failures also reach the view through loginError, with the data cast to
                    // LoginResult, so the error payload must carry that type or the cast throws.
                    @Override
                    public void error(BaseData datas) {
                        mLoginView.loginError((LoginResult) datas);
                    }
                });
    }
    //友盟登录
    @Override
    public void umengLogin(Map<String, Object> params) {
        // Sends through mLoginModel.doLogin, the same call as doLogin, and reports to the same two
        // view methods.
        mLoginModel.doLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData datas) {
                        mLoginView.loginResult((LoginResult) datas);
                    }

                    @Override
                    public void error(BaseData datas) {
                        mLoginView.loginError((LoginResult) datas);
                    }
                });
    }

    /**
     * 获取微信第三方登录信息
     */
    @Override
    public void WxLoginReq(Map<String, Object> params) {
        // The WeChat model is a DoLoginModel made on the first call and reused after; only the
        // getData payload reaches WxLoginResp.
        if (mWxLoginModel == null)
            mWxLoginModel = new DoLoginModel();
        getDetailsFlowable(mWxLoginModel.wxLogin(params), new MineSubscriber<ThirdPartiesBean>() {
            @Override
            public void next(BaseObject<ThirdPartiesBean> bean) {
                mWxLoginView.WxLoginResp(bean.getData());
            }

            @Override
            public void error(BaseObject<ThirdPartiesBean> bean) {

            }
        });
    }

    /**
     * 获取QQ第三方登录信息
     */
    public void qqLoginReq(Map<String, Object> params,DoLoginContract.qqLoginView qqLoginView) {
        // This overload has to come before the one-argument qqLoginReq, since it is the only place
        // that creates the QQ model and sets the QQ view; it then forwards to that overload.
        if (mQqLoginModel == null)
            mQqLoginModel = new DoLoginModel();
        mQqLoginView = qqLoginView;
        qqLoginReq(params);
    }
    @Override
    public void qqLoginReq(Map<String, Object> params) {
        getDetailsFlowable(mQqLoginModel.qqLogin(params), new MineSubscriber<ThirdPartiesBean>() {
            @Override
            public void next(BaseObject<ThirdPartiesBean> bean) {
                mQqLoginView.qqLoginResp(bean.getData());
            }

            @Override
            public void error(BaseObject<ThirdPartiesBean> bean) {

            }
        });
    }
}
