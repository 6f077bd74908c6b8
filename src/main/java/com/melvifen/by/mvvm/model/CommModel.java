/*
 * Sends a list of multipart image parts, built by the caller, to the photo check request and
 * reports the outcome only through the subscriber passed to the inherited flowableOpt.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvvm.apiservice.ApiCommService;

import java.util.List;

import okhttp3.MultipartBody;

public class CommModel extends BaseModel {

    ApiCommService apiCommService = BanyouModule.createService(ApiCommService.class);

    /**
     * 图片鉴黄
     * @param map
     * @param mMySubscriber
     */
    public  void checkPhoto(List<MultipartBody.Part> map, MySubscriber mMySubscriber){
        flowableOpt(apiCommService.checkPhoto(map),mMySubscriber);
    }
}
