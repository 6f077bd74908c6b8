/*
 * Sends user-info changes as a caller-built okhttp RequestBody to the BanyouModule singleton and
 * returns its BaseData Flowable, without reading or checking the body here.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.UpdateUserInfoContract;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class UpdateUserInfoModel implements UpdateUserInfoContract.UpdateUserModel {
    @Override
    public Flowable<BaseData> updateUserInfo(RequestBody body) {
        return BanyouModule.getInstance().updateUserInfo(body);
    }
}
