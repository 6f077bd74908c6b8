/*
 * Uploads files by passing the caller's list of multipart parts to BanyouModule.uploadFile and
 * returning a Flowable of UploadFilesResult; building each part from a file is the caller's job.
 */
package com.melvifen.by.mvp.model;

import com.p.component_data.bean.UploadFilesResult;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.UploadFileContract;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

public class UploadFileModel implements UploadFileContract.UploadFileModel {
    @Override
    public Flowable<UploadFilesResult> uploadFile(List<MultipartBody.Part> parts) {
        return BanyouModule.getInstance().uploadFile(parts);
    }
}
