/*
 * Sends the userDressUp and useDressUp requests through one ApiUserService instance and passes
 * each call to the inherited flowableOpt.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BuildParams;
import com.melvifen.by.mvvm.apiservice.ApiUserService;

import java.util.Map;

public class MyDecorateModel extends BaseModel {
    private ApiUserService mApiUserService = BanyouModule.createService(ApiUserService.class);

    public void userDressUp(Map<String, Object> params, MySubscriber mySubscribe) {
        flowableOpt(mApiUserService.userDressUp(params), mySubscribe);
    }

    public void useDressUp(Map<String, Object> params, MySubscriber mySubscribe) {
        // Unlike userDressUp, which sends the map as is, this method encodes the map as a JSON
        // body through BuildParams.
        flowableOpt(mApiUserService.useDressUp(BuildParams.getInstance().getBodyByJson(params)), mySubscribe);
    }
}
