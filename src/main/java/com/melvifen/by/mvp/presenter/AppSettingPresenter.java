/*
 * Logs the user out for a settings screen, reusing the DoLogin contract. setLoginView must be
 * called first, because it creates the DoLoginModel that loginOut reads; doLogin and umengLogin do
 * nothing here.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvp.contract.DoLoginContract;
import com.melvifen.by.mvp.model.DoLoginModel;

import java.util.Map;

public class AppSettingPresenter extends CommentPresenter implements DoLoginContract.LoginPresenter {
    private DoLoginContract.LoginModel mLoginModel;
    private DoLoginContract.LoginView mLoginView;

    public void setLoginView(DoLoginContract.LoginView mLoginView) {
        mLoginModel=new DoLoginModel();
        this.mLoginView = mLoginView;
    }


    @Override
    public void doLogin(Map<String, Object> map) {

    }

    @Override
    public void umengLogin(Map<String, Object> map) {

    }

    @Override
    public void loginOut() {
        // On a successful reply the view gets loginoutResult with no data. The error branch is
        // empty, so a failed logout gives no callback.
        getCommenFlowable(mLoginModel.loginOut(), new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                mLoginView.loginoutResult();
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }
}
