/*
 * Sends registration parameters to the BanyouModule singleton and returns its Flowable of
 * LoginResult unchanged; the model keeps no state and subscribes to nothing.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.LoginResult;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.RegisterContract;

import io.reactivex.Flowable;

import java.util.Map;

public class RegisterModel implements RegisterContract.RegisterModel {

    @Override
    public Flowable<LoginResult> startRegister(Map<String, Object> map) {
        return BanyouModule.getInstance().startRegister(map);
    }
}
