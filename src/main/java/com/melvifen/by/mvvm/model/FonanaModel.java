/*
 * Forwards one feature's requests to an ApiFontanaService instance and hands each call, with the
 * caller's subscriber, to the inherited flowableOpt.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BuildParams;
import com.melvifen.by.mvvm.apiservice.ApiFontanaService;

import java.util.Map;

public class FonanaModel extends BaseModel {
    private ApiFontanaService mApiFontanaService = BanyouModule.createService(ApiFontanaService.class);

    public void detail(Map<String, Object> params, String url, MySubscriber mySubscribe) {
        flowableOpt(mApiFontanaService.detail(params,url), mySubscribe);
    }

    public void userBackpack(Map<String, Object> params, String url, MySubscriber mySubscribe) {
        flowableOpt(mApiFontanaService.userBackpack(params,url), mySubscribe);
    }

    /**
     * Unlike the map-based calls, params is a ready string that BuildParams turns into a request
     * body with getBodyByStr, so the caller must format it first; no url is passed.
     */
    public void makeWish(String params, MySubscriber mySubscribe) {
        flowableOpt(mApiFontanaService.makeWish(BuildParams.getInstance().getBodyByStr(params)), mySubscribe);
    }

    public void recordList(Map<String, Object> params, String url, MySubscriber mySubscribe) {
        flowableOpt(mApiFontanaService.recordList(params,url), mySubscribe);
    }
}
