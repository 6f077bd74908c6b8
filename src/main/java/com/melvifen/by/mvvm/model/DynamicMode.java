/*
 * Reads and updates the circle list and collects rooms through an ApiDynamicService proxy created
 * in the constructor, passing each request with its subscriber to the inherited flowableOpt.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BuildParams;
import com.melvifen.by.mvvm.apiservice.ApiDynamicService;

import java.util.Map;

public class DynamicMode extends BaseModel {

    private ApiDynamicService mApiDynamicService;

    public DynamicMode() {
        BanyouModule.getInstance();
        mApiDynamicService = BanyouModule.createService(ApiDynamicService.class);
    }


    public void circleList(Map<String, Object> map, MySubscriber mySubscriber) {
        flowableOpt(mApiDynamicService.circleList(map), mySubscriber);
    }


    public void updateCircleList(String map, MySubscriber mySubscriber) {
        // Takes an already serialized string, which BuildParams.getBodyByStr turns into the
        // request, so the caller is responsible for its format.
        flowableOpt(mApiDynamicService.updateCircleList(BuildParams.getInstance().getBodyByStr(map)), mySubscriber);
    }


    /**
     * 收藏聊天室
     * @param map
     * @param mMySubscriber
     */
    public void setCollectCt(Map<String, Object> map, MySubscriber mMySubscriber) {
        flowableOpt(mApiDynamicService.setCollectCt(map), mMySubscriber);
    }
}
