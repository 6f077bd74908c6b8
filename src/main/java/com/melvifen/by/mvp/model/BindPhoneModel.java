/*
 * Binds a phone number: bindPhone forwards its parameter map to BanyouModule and returns a
 * Flowable of BaseObject holding MineInfo, so the reply carries a payload, not just a status.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.MineInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.BindPhoneContract;

import io.reactivex.Flowable;

import java.util.Map;

public class BindPhoneModel implements BindPhoneContract.BIndPhoneModel{
    @Override
    public Flowable<BaseObject<MineInfo>> bindPhone(Map<String, Object> params) {
        return BanyouModule.getInstance().bindPhone(params);
    }
}
