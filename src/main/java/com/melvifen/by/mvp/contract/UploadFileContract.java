/*
 * Declares a file upload that passes a list of OkHttp multipart parts from the presenter to the
 * model. The model returns a Flowable of UploadFilesResult, which reaches the view unwrapped.
 */
package com.melvifen.by.mvp.contract;

import com.p.component_data.bean.UploadFilesResult;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

public class UploadFileContract {

    public interface UploadFileView{

        void uploadSuccess(UploadFilesResult uploadFilesResult);
    }

    public interface UploadFilePresenter{

        void uploadFile(List<MultipartBody.Part> parts);
    }

    public interface UploadFileModel{

        Flowable<UploadFilesResult> uploadFile(List<MultipartBody.Part> parts);
    }
}
