/*
 * Sends the caller's user details to the service's fillInInvitationCodeNew endpoint as a JSON body
 * built by BuildParams, then passes the call with the subscriber to the inherited flowableOpt.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BuildParams;
import com.melvifen.by.mvvm.apiservice.ApiUserService;

import java.util.Map;

public class IniviteCodeAndUserInfoModel extends BaseModel {
    private ApiUserService mApiUserService;

    public IniviteCodeAndUserInfoModel() {
        // The returned instance is dropped, and the call runs before createService.
        BanyouModule.getInstance();
        mApiUserService = BanyouModule.createService(ApiUserService.class);
    }

    public void postUserInfo(Map<String, Object> params, MySubscriber mySubscribe) {
        flowableOpt(mApiUserService.fillInInvitationCodeNew(BuildParams.getInstance().getBodyByJson(params)), mySubscribe);
    }
}
