/*
 * Presenter for editing the user profile. It sends a head image update built from a parameter map,
 * and a profile update sent as an okhttp RequestBody. Each success is reported to its own view.
 * Both models are created on first use and reused afterwards, and failures reach neither view.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.mvp.contract.UpdateHeadImgContract;
import com.melvifen.by.mvp.contract.UpdateUserInfoContract;
import com.melvifen.by.mvp.model.UpdateHeadImgModel;
import com.melvifen.by.mvp.model.UpdateUserInfoModel;

import java.util.Map;

import okhttp3.RequestBody;

public class EditorUserInfoPresenter extends CommentPresenter implements UpdateUserInfoContract.UpdateUserPresenter, UpdateHeadImgContract.UpdateHeadImgPresenter {
    private UpdateUserInfoContract.UpdateUserView mUpdateUserView;
    private UpdateHeadImgContract.UpdateHeadImgView mUpdateHeadImgView;


    private UpdateHeadImgContract.UpdateHeadImgModel mUpdateHeadImgModel;
    private UpdateUserInfoContract.UpdateUserModel mUpdateUserModel;
    public EditorUserInfoPresenter(UpdateUserInfoContract.UpdateUserView updateUserView, UpdateHeadImgContract.UpdateHeadImgView updateHeadImgView){
        mUpdateUserView = updateUserView;
        mUpdateHeadImgView = updateHeadImgView;
    }

    @Override
    public void updateHeadImg(Map<String, Object> map) {
        // Created on the first call and kept for later head image updates.
        if (mUpdateHeadImgModel == null) mUpdateHeadImgModel = new UpdateHeadImgModel();
        getCommenFlowable(mUpdateHeadImgModel.updateHeadImg(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mUpdateHeadImgView.updateHeadImgSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }


    @Override
    public void updateUserInfo(RequestBody requestBody) {
        // The caller builds the whole request body, so this presenter adds no fields of its own.
        if (mUpdateUserModel == null) mUpdateUserModel = new UpdateUserInfoModel();
        getCommenFlowable(mUpdateUserModel.updateUserInfo(requestBody), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // The raw response is passed on unchanged. Errors stop in the empty handler below.
                mUpdateUserView.updateUserInfoSuccess(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
}
