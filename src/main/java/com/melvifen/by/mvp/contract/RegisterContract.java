/*
 * Declares a registration request. Its parameter map goes to the model, which returns a Flowable
 * of LoginResult, the same type the view callback takes.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.LoginResult;

import io.reactivex.Flowable;

import java.util.Map;

public class RegisterContract {

    public interface RegisterView{

        void reRegisterResult(LoginResult loginResult);
    }

    public interface RegisterPresenter{

        void startRegister(Map<String, Object> params);
    }

    public interface RegisterModel{

        Flowable<LoginResult> startRegister(Map<String, Object> params);
    }
}
