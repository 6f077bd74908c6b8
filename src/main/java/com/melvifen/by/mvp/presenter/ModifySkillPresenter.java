/*
 * Backs a skill-editing screen with three separate request flows: loading the current game info,
 * saving an updated skill and uploading files. Each set...View method must run before its request
 * method, since it supplies the view and builds a fresh model; without it the model field is null.
 * Every request hands the model's stream to the inherited getCommenFlowable, then on success casts
 * the BaseData where needed and passes it to the view. All three error callbacks are empty, so
 * failures produce no view call.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ModifyGameInfo;
import com.p.component_data.bean.UploadFilesResult;
import com.melvifen.by.mvp.contract.GetModifyGameInfoContract;
import com.melvifen.by.mvp.contract.UpdateSkillContract;
import com.melvifen.by.mvp.contract.UploadFileContract;
import com.melvifen.by.mvp.model.GetModifyGameInfoModel;
import com.melvifen.by.mvp.model.UpdateSkillModel;
import com.melvifen.by.mvp.model.UploadFileModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ModifySkillPresenter extends CommentPresenter implements GetModifyGameInfoContract.GetModifyGameInfoPresenter, UpdateSkillContract.UpdateSkillPresenter, UploadFileContract.UploadFilePresenter {
    /**
     * Model and view fields pair up per contract; callbacks read the view field when the response
     * arrives, so calling a setter again redirects any in-flight result to the new view.
     */
    private GetModifyGameInfoContract.GameModifyGameInfoModel mGameModifyGameInfoModel;
    private GetModifyGameInfoContract.GameModifyGameInfoView mGameModifyGameInfoView;
    private UpdateSkillContract.UpdateSkillModel mUpdateSkillModel;
    private UpdateSkillContract.UpdateSkillView mUpdateSkillView;
    private UploadFileContract.UploadFileModel mUploadFileModel;
    private UploadFileContract.UploadFileView mUploadFileView;

    public void setUploadFileView(UploadFileContract.UploadFileView uploadFileView) {
        mUploadFileModel = new UploadFileModel();
        mUploadFileView = uploadFileView;
    }

    public void setUpdateSkillView(UpdateSkillContract.UpdateSkillView updateSkillView) {
        mUpdateSkillModel = new UpdateSkillModel();
        mUpdateSkillView = updateSkillView;
    }

    public void setGameModifyGameInfoView(GetModifyGameInfoContract.GameModifyGameInfoView gameModifyGameInfoView) {
        mGameModifyGameInfoModel = new GetModifyGameInfoModel();
        mGameModifyGameInfoView = gameModifyGameInfoView;
    }

    @Override
    public void getModifyGameInfo(Map<String, Object> parm) {
        getCommenFlowable(mGameModifyGameInfoModel.getModifyGameInfo(parm), new MySubscriber() {

            @Override
            public void next(BaseData baseData) {
                mGameModifyGameInfoView.reModifyGameInfo((ModifyGameInfo)baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void updateSkill(RequestBody parm) {
        // Takes a ready-built okhttp RequestBody rather than a map, so the caller decides the
        // body's content and media type; the presenter hands it to the model unchanged.
        getCommenFlowable(mUpdateSkillModel.updateSkill(parm), new MySubscriber() {

            @Override
            public void next(BaseData baseData) {
                mUpdateSkillView.updateSuccess(baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    @Override
    public void uploadFile(List<MultipartBody.Part> parm) {
        // Takes a list of okhttp multipart parts, passed as-is to the model; the successful result
        // is cast to UploadFilesResult for the view.
        getCommenFlowable(mUploadFileModel.uploadFile(parm), new MySubscriber() {

            @Override
            public void next(BaseData baseData) {
                mUploadFileView.uploadSuccess((UploadFilesResult) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        });
    }
}
