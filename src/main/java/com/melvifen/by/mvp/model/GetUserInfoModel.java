/*
 * Stateless model that fetches user info by delegating to BanyouModule.getUserInfo.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.UserInfo;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.GetUserInfoContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GetUserInfoModel implements GetUserInfoContract.GetUserModel {
    @Override
    public Flowable<UserInfo> getUserInfo(Map<String, Object> map) {
        // The parameters and the result pass through unchanged.
        return BanyouModule.getInstance().getUserInfo(map);
    }
}
