/*
 * Binds an account for BindWxContract: bindWx passes the parameter map straight to BanyouModule's
 * bindWx and returns its Flowable of BaseObject wrapping a String.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.BindWxContract;

import io.reactivex.Flowable;

import java.util.Map;

public class BindWxModel implements BindWxContract.BindWxModel{
    @Override
    public Flowable<BaseObject<String>> bindWx(Map<String, Object> params) {
        return BanyouModule.getInstance().bindWx(params);
    }
}
