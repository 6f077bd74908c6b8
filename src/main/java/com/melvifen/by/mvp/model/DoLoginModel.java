/*
 * One class implements four login contracts, LoginModel, WxLoginModel, qqLoginModel and
 * VerifyLoginModel, so a single instance can serve each of those presenters; every method relays
 * to BanyouModule's same-named call.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.LoginResult;
import com.p.component_data.bean.MineInfo;
import com.p.component_data.bean.ThirdPartiesBean;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.DoLoginContract;

import io.reactivex.Flowable;

import java.util.Map;

public class DoLoginModel
implements DoLoginContract.LoginModel ,DoLoginContract.WxLoginModel ,DoLoginContract.qqLoginModel,DoLoginContract.VerifyLoginModel{


    /**
     * doLogin and the method below both yield LoginResult, so their replies share one type.
     */
    @Override
    public Flowable<LoginResult> doLogin(Map<String, Object> params) {
        return BanyouModule.getInstance().doLogin(params);
    }

    @Override
    public Flowable<LoginResult> umengLogin(Map<String, Object> params) {
        return BanyouModule.getInstance().umengLogin(params);
    }

    /**
     * loginOut is the only call here without parameters; nothing from the caller goes into the
     * request.
     */
    @Override
    public Flowable<BaseData> loginOut() {
        return BanyouModule.getInstance().loginOut();
    }

    /**
     * wxLogin and qqLogin both return BaseObject of ThirdPartiesBean, unlike verifyLogin, which
     * returns BaseObject of MineInfo.
     */
    @Override
    public Flowable<BaseObject<ThirdPartiesBean>> wxLogin(Map<String, Object> params) {
        return BanyouModule.getInstance().wxLogin(params);
    }

    @Override
    public Flowable<BaseObject<ThirdPartiesBean>> qqLogin(Map<String, Object> params) {
        return BanyouModule.getInstance().qqLogin(params);
    }

    @Override
    public Flowable<BaseObject<MineInfo>> verifyLogin(Map<String, Object> params) {
        return BanyouModule.getInstance().verifyLogin(params);
    }
}
