/*
 * Backs the game-anchor application screen: it loads game rank data, uploads files, changes the
 * avatar and submits the application, each through a model whose reply goes to one of four views.
 * All four views are fixed in the constructor. The rank model is built there too, while the
 * upload, application and avatar models are created on first use and then reused. Every request
 * goes through getCommenFlowable from CommentPresenter with a MySubscriber whose next forwards
 * data to the matching view, and whose error callback does nothing.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.GameDanGradingInfo;
import com.p.component_data.bean.UploadFilesResult;
import com.melvifen.by.mvp.contract.ApplyGameAnchorContract;
import com.melvifen.by.mvp.contract.GetGameDanGradingContract;
import com.melvifen.by.mvp.contract.UpdateHeadImgContract;
import com.melvifen.by.mvp.contract.UploadFileContract;
import com.melvifen.by.mvp.model.ApplyGameAnchorModel;
import com.melvifen.by.mvp.model.GetGameDanGradingModel;
import com.melvifen.by.mvp.model.UpdateHeadImgModel;
import com.melvifen.by.mvp.model.UploadFileModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class IdentityAnchorGamePresenter extends CommentPresenter  implements GetGameDanGradingContract.GetDanGradingPresenter,UpdateHeadImgContract.UpdateHeadImgPresenter,UploadFileContract.UploadFilePresenter,ApplyGameAnchorContract.ApplyGameAnchorPresenter {


    private GetGameDanGradingContract.GetDanGradingModel mGetDanGradingModel;
    private GetGameDanGradingContract.GetDanGradingView mGetDanGradingView;
    private UpdateHeadImgContract.UpdateHeadImgModel mUpdateHeadImgModel;
    private UpdateHeadImgContract.UpdateHeadImgView mUpdateHeadImgView;
    private UploadFileContract.UploadFileModel mUploadFileModel;
    private UploadFileContract.UploadFileView mUploadFileView;
    private ApplyGameAnchorContract.ApplyGameAnchorModel mApplyGameAnchorModel;
    private ApplyGameAnchorContract.ApplyGameAnchorView mApplyGameAnchorView;


    /**
     * Each view is stored as given and never null-checked, so every success path assumes the
     * caller passed a live view for it.
     */
    public IdentityAnchorGamePresenter(ApplyGameAnchorContract.ApplyGameAnchorView applyGameAnchorView, GetGameDanGradingContract.GetDanGradingView getDanGradingView,
                                       UpdateHeadImgContract.UpdateHeadImgView updateHeadImgView, UploadFileContract.UploadFileView uploadPhotoView) {
        mGetDanGradingModel = new GetGameDanGradingModel();
        mApplyGameAnchorView = applyGameAnchorView;
        mGetDanGradingView = getDanGradingView;
        mUpdateHeadImgView = updateHeadImgView;
        mUploadFileView = uploadPhotoView;
    }

    //获取游戏段位
    @Override
    public void getDanGrading(Map<String, Object> params) {
        // Callable right after construction because the rank model is created in the constructor;
        // the reply is cast to GameDanGradingInfo before it reaches the view.
        getCommenFlowable(mGetDanGradingModel.getDanGrading(params), new MySubscriber() {
            @Override
            public void next(BaseData datas) {
                mGetDanGradingView.reDanGrading((GameDanGradingInfo) datas);
            }

            @Override
            public void error(BaseData datas) {

            }
        });
    }

    //上传文件
    @Override
    public void uploadFile(List<MultipartBody.Part> params) {
        // The first uploadFile call builds the model and later calls reuse it; there is no setter
        // for it.
        if (mUploadFileModel == null)
            mUploadFileModel = new UploadFileModel();
        getCommenFlowable(mUploadFileModel.uploadFile(params), new MySubscriber() {
            @Override
            public void next(BaseData datas) {
                // The cast expects UploadFilesResult, so the view receives the typed result rather
                // than the raw BaseData.
                mUploadFileView.uploadSuccess((UploadFilesResult) datas);
            }

            @Override
            public void error(BaseData datas) {

            }
        });
    }

    //申请游戏主播
    @Override
    public void applyGameAnchor(Map<String, Object> params) {
        if (mApplyGameAnchorModel == null)
            mApplyGameAnchorModel = new ApplyGameAnchorModel();
        getCommenFlowable(mApplyGameAnchorModel.applyGameAnchor(params), new MySubscriber() {
            @Override
            public void next(BaseData datas) {
                // Unlike the rank and upload paths, the raw BaseData is passed on without a cast.
                mApplyGameAnchorView.applySuccess(datas);
            }

            @Override
            public void error(BaseData datas) {

            }
        });
    }

    //修改个人头像
    @Override
    public void updateHeadImg(Map<String, Object> params) {
        // Built lazily like the upload and application models, so each model exists only once its
        // request has first been made.
        if (mUpdateHeadImgModel == null)
            mUpdateHeadImgModel = new UpdateHeadImgModel();
        getCommenFlowable(mUpdateHeadImgModel.updateHeadImg(params), new MySubscriber() {
            @Override
            public void next(BaseData datas) {
                mUpdateHeadImgView.updateHeadImgSuccess(datas);
            }

            @Override
            public void error(BaseData datas) {
            }
        });
    }
}
