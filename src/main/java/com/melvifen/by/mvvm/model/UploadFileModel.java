/*
 * Uploads files: the caller's list of multipart parts is passed unchanged to uploadFile on the
 * BanyouRequeseInterface service, and the call goes with the subscriber to the inherited
 * flowableOpt.
 */
package com.melvifen.by.mvvm.model;

import com.p.component_base.base.MySubscriber;
import com.p.component_retrofit.BanyouModule;
import com.p.component_retrofit.BanyouRequeseInterface;

import java.util.List;

import okhttp3.MultipartBody;

public class UploadFileModel extends BaseModel {

    private BanyouRequeseInterface banyouRequeseInterface = BanyouModule.createService(BanyouRequeseInterface.class);


    public void uploadFile(List<MultipartBody.Part> files, MySubscriber mySubscribe) {
        flowableOpt(banyouRequeseInterface.uploadFile(files), mySubscribe);
    }
}
