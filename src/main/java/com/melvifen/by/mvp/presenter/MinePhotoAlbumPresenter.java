/*
 * Uploads album files and then saves the album change, reporting each step to a view.
 * setUploadFileView must run before either request, because it stores both views and builds the
 * upload model. The album update does not go through a contract model but calls
 * BanyouModule.getInstance().updatePhotoAlbum, handing the result to getCommenFlowable like the
 * upload.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.LogUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.UploadFilesResult;
import com.p.component_retrofit.BanyouModule;
import com.melvifen.by.mvp.contract.UpdateUserInfoContract;
import com.melvifen.by.mvp.contract.UploadFileContract;
import com.melvifen.by.mvp.model.UpdateUserInfoModel;
import com.melvifen.by.mvp.model.UploadFileModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MinePhotoAlbumPresenter extends CommentPresenter implements UpdateUserInfoContract.UpdateUserPresenter, UploadFileContract.UploadFilePresenter {

    private UploadFileContract.UploadFileModel mUploadFileModel;
    private UploadFileContract.UploadFileView mUploadFileView;
    private UpdateUserInfoContract.UpdateUserModel mUpdateUserModel;
    private UpdateUserInfoContract.UpdateUserView mUpdateUserView;

    public void setUploadFileView(UploadFileContract.UploadFileView uploadFileView, UpdateUserInfoContract.UpdateUserView updateUserInfoView) {
        mUploadFileModel = new UploadFileModel();
        mUpdateUserModel = new UpdateUserInfoModel();
        mUploadFileView = uploadFileView;
        mUpdateUserView = updateUserInfoView;
    }

    @Override
    public void uploadFile(List<MultipartBody.Part> params) {
        // On success the reply is logged and cast to UploadFilesResult for the view.
        getCommenFlowable(mUploadFileModel.uploadFile(params), new MySubscriber() {
            @Override
            public void next(BaseData datas) {
                LogUtils.e("上传成功");
                mUploadFileView.uploadSuccess((UploadFilesResult) datas);
            }

            @Override
            public void error(BaseData datas) {

            }
        });
    }

    @Override
    public void updateUserInfo(RequestBody params) {

        // The body is sent as a prepared RequestBody, so building the album payload is the
        // caller's job.
        getCommenFlowable(BanyouModule.getInstance().updatePhotoAlbum(params), new MySubscriber() {
            @Override
            public void next(BaseData datas) {
                mUpdateUserView.updateUserInfoSuccess(datas);
            }

            @Override
            public void error(BaseData datas) {
                // Both success and error hand the data to updateUserInfoSuccess, so that view
                // method receives either outcome and has to tell them apart from the data.
                mUpdateUserView.updateUserInfoSuccess(datas);
            }
        });
    }
}
