/*
 * Sends the agreeOrRejectUnion request, encoding the caller's map as a JSON body through
 * BuildParams before the inherited flowableOpt runs it.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BuildParams;
import com.melvifen.by.mvvm.apiservice.ApiUserService;

import java.util.Map;

public class GuildMsgModel extends BaseModel {
    private ApiUserService mApiUserService;

    public GuildMsgModel() {
        // The returned instance is dropped, so this call matters only for whatever effect
        // getInstance has, and it runs before the service is created.
        BanyouModule.getInstance();
        mApiUserService = BanyouModule.createService(ApiUserService.class);
    }


        public void agreeOrRejectUnion(Map<String, Object> params, MySubscriber mySubscribe) {
        flowableOpt(mApiUserService.agreeOrRejectUnion(BuildParams.getInstance().getBodyByJson(params)), mySubscribe);
    }
}
