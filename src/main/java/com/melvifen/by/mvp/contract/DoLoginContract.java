/*
 * Groups four login flows, each with its own model, view and presenter: account login with
 * umengLogin and logout, verify login, Wx login and qq login. Model calls take a request map and
 * return a Flowable. The verify, Wx and qq models wrap their results in BaseObject, while their
 * views receive the unwrapped MineInfo or ThirdPartiesBean.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.LoginResult;
import com.p.component_data.bean.MineInfo;
import com.p.component_data.bean.ThirdPartiesBean;

import io.reactivex.Flowable;

import java.util.Map;

public class DoLoginContract {
    public interface LoginModel {
        Flowable<LoginResult> doLogin(Map<String,Object> obj);

        Flowable<LoginResult> umengLogin(Map<String,Object> obj);

        /**
         * The only call here with no request map, and its view counterpart loginoutResult takes no
         * argument.
         */
        Flowable<BaseData> loginOut();
    }

    public interface LoginView {
        void loginResult(LoginResult body);

        /**
         * Failures arrive as the same LoginResult type as successes, so the view tells them apart
         * by which callback is called.
         */
        void loginError(LoginResult loginResult);

        void loginoutResult();
    }

    public interface LoginPresenter {
        void doLogin(Map<String, Object> obj);

        void loginOut();

        void umengLogin(Map<String, Object> obj);
    }

    public interface VerifyLoginModel{
        Flowable<BaseObject<MineInfo>> verifyLogin(Map<String,Object> obj);

    }

    public interface VerifyLoginView{
        void loginResult(MineInfo loginResult);
        /**
         * As in LoginView, success and error share one type, MineInfo.
         */
        void loginError(MineInfo loginResult);

    }

    public interface VerifyLoginPresenter {
        void verifyLogin(Map<String,Object> obj);
    }

    public interface WxLoginModel{
        Flowable<BaseObject<ThirdPartiesBean>> wxLogin(Map<String,Object> obj);

    }

    public interface WxLoginView{
        /**
         * Method names here begin with a capital, unlike the qq group's qqLoginResp and
         * qqLoginReq.
         */
        void WxLoginResp(ThirdPartiesBean respBean);
    }

    public interface WxLoginPresenter {
        void WxLoginReq(Map<String, Object> wxLoginBean);
    }

    public interface qqLoginModel{
        Flowable<BaseObject<ThirdPartiesBean>> qqLogin(Map<String,Object> obj);

    }

    public interface qqLoginView{
        void qqLoginResp(ThirdPartiesBean respBean);
    }

    public interface qqLoginPresenter {
        void qqLoginReq(Map<String, Object> qqLoginBean);
    }
}
