/*
 * Declares one multipart upload that POSTs the given parts to the photo check path; each Part
 * carries its own name and headers, since the annotation adds none.
 */
package com.melvifen.by.mvvm.apiservice;

import com.p.component_data.bean.BaseData;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiCommService {


    @Multipart()
    @POST("user/checkPhoto")
    Flowable<BaseData> checkPhoto(@Part List<MultipartBody.Part> body);
}
