/*
 * Handles the streamer's side of a live room: starting and ending the broadcast, stream group
 * lookup, file upload, admin and follow changes, viewer profiles and removing users. Each feature
 * has a model and view pair that stays null until its set...View method runs, which builds a fresh
 * model and stores the view. The request methods use those fields directly, so each setter must be
 * called before its requests. Every request except getLiveUser goes through getCommenFlowable with
 * a MySubscriber whose next casts or forwards the data; getLiveUser subscribes itself and unwraps
 * a BaseObject.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.EndLiveInfo;
import com.p.component_data.bean.LiveUserInfo;
import com.p.component_data.bean.StartLiveInfo;
import com.p.component_data.bean.StreamGroupInfo;
import com.p.component_data.bean.UploadFilesResult;
import com.melvifen.by.mvp.contract.AddLiveOrCtAdminContract;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.DeleteLiveUserContract;
import com.melvifen.by.mvp.contract.GetVisitInfoContract;
import com.melvifen.by.mvp.contract.LiveContract;
import com.melvifen.by.mvp.contract.StreamGroupContract;
import com.melvifen.by.mvp.contract.UploadFileContract;
import com.melvifen.by.mvp.model.AddLiveOrCtAdmin;
import com.melvifen.by.mvp.model.ChangeAttentionModel;
import com.melvifen.by.mvp.model.DeleteLiveUserModel;
import com.melvifen.by.mvp.model.GetStreamGroupModel;
import com.melvifen.by.mvp.model.GetVisitInfoModel;
import com.melvifen.by.mvp.model.LiveModel;
import com.melvifen.by.mvp.model.UploadFileModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class LivePushPresenter extends CommentPresenter implements LiveContract.LivePresenter, StreamGroupContract.StreamGroupPresenter, UploadFileContract.UploadFilePresenter, AddLiveOrCtAdminContract.AddLiveAdminPresenter, GetVisitInfoContract.GetLiveUserInfoPresenter, ChangeAttentionContract.ChangeAttentionPresenter, DeleteLiveUserContract.DeleteLiveUserPresenter {

    /**
     * Shared by startLive and endLive; both need setLiveView to have run first.
     */
    private LiveContract.LiveModel mLiveModel;
    private LiveContract.LiveView mLiveView;

    private StreamGroupContract.StreamGroupModel mStreamGroupModel;
    private StreamGroupContract.StreamGroupView mStreamGroupView;

    private UploadFileContract.UploadFileModel mUploadFileModel;
    private UploadFileContract.UploadFileView mUploadFileView;

    private AddLiveOrCtAdminContract.AddLiveOrAdminModel mAddLiveOrAdminModel;
    private AddLiveOrCtAdminContract.AddLiveAdminView mAddLiveAdminView;

    private GetVisitInfoContract.GetLiveUserInfoModel mGetVisitInfoModel;
    private GetVisitInfoContract.GetLiveUserInfoView mGetVisitInfoView;

    /**
     * One model serves both addAttention and cancelAttention, and both report to the same view.
     */
    private ChangeAttentionContract.ChangeAttentionModel mChangeAttentionModel;
    private ChangeAttentionContract.ChangeAttentionView mChangeAttentionView;

    private DeleteLiveUserContract.DeleteLiveUserModel mDeleteLiveUserModel;
    private DeleteLiveUserContract.DeleteLiveUserView mDeleteLiveUserView;

    /**
     * Each setter builds a new model every time it is called, so calling one again drops the old
     * model and points later replies at the new view.
     */
    public void setDeleteLiveUserView(DeleteLiveUserContract.DeleteLiveUserView deleteLiveUserView) {
        mDeleteLiveUserModel = new DeleteLiveUserModel();
        mDeleteLiveUserView = deleteLiveUserView;
    }

    public void setChangeAttentionView(ChangeAttentionContract.ChangeAttentionView changeAttentionView){
        mChangeAttentionModel = new ChangeAttentionModel();
        mChangeAttentionView = changeAttentionView;
    }

    /**
     * Pairs the viewer-profile model with its view for getLiveUser, which reads both fields
     * without null checks.
     */
    public void setGetLiveUserView(GetVisitInfoContract.GetLiveUserInfoView view){
        mGetVisitInfoModel = new GetVisitInfoModel();
        mGetVisitInfoView = view;
    }

    /**
     * Needed before uploadFile, which has no fallback when mUploadFileModel is null.
     */
    public void setUploadFileView(UploadFileContract.UploadFileView uploadFileView){
        mUploadFileModel = new UploadFileModel();
        mUploadFileView = uploadFileView;
    }

    public void setStreamGroupView(StreamGroupContract.StreamGroupView streamGroupView){
        mStreamGroupModel = new GetStreamGroupModel();
        mStreamGroupView = streamGroupView;
    }

    public void setLiveView(LiveContract.LiveView view) {
        mLiveModel = new LiveModel();
        mLiveView = view;
    }

    public void setAddAdminView(AddLiveOrCtAdminContract.AddLiveAdminView view){
        mAddLiveOrAdminModel = new AddLiveOrCtAdmin();
        mAddLiveAdminView = view;
    }

    @Override
    public void startLive(Map<String, Object> params) {
        // getCommenFlowable comes from CommentPresenter; here it receives the model's stream and
        // the subscriber that routes the reply to the view.
        getCommenFlowable(mLiveModel.startLive(params), new MySubscriber() {
            @Override
            public void next(BaseData datas) {
                // The reply is cast to StartLiveInfo; a different BaseData subtype from the model
                // would throw ClassCastException before the view is called.
                mLiveView.startLive((StartLiveInfo) datas);
            }

            @Override
            public void error(BaseData datas) {

            }
        });
    }

    @Override
    public void endLive(Map<String, Object> params) {
        getCommenFlowable(mLiveModel.endLive(params), new MySubscriber() {
            @Override
            public void next(BaseData datas) {
                // Same shape as startLive, but the reply is read as EndLiveInfo.
                mLiveView.endLive((EndLiveInfo) datas);
            }

            @Override
            public void error(BaseData datas) {

            }
        });
    }

    @Override
    public void getStreamGroup(Map<String, Object> params) {
        getCommenFlowable(mStreamGroupModel.getStreamGroup(params), new MySubscriber() {
            @Override
            public void next(BaseData datas) {

                // Requires setStreamGroupView first; the result is cast to StreamGroupInfo.
                mStreamGroupView.reStreamGroup((StreamGroupInfo) datas);
            }

            @Override
            public void error(BaseData datas) {

            }
        });
    }

    @Override
    public void uploadFile(List<MultipartBody.Part> params) {
        // Uses the model from setUploadFileView; this presenter does not create it on demand.
        getCommenFlowable(mUploadFileModel.uploadFile(params), new MySubscriber() {
            @Override
            public void next(BaseData datas) {
                mUploadFileView.uploadSuccess((UploadFilesResult)datas);
            }

            @Override
            public void error(BaseData datas) {

            }
        });
    }

    @Override
    public void addLiveAdmin(Map<String, Object> params) {
        // The model method is addLiAdmin; the reply reaches addResult as raw BaseData, without a
        // cast.
        getCommenFlowable(mAddLiveOrAdminModel.addLiAdmin(params), new MySubscriber() {
            @Override
            public void next(BaseData datas) {
                mAddLiveAdminView.addResult(datas);
            }

            @Override
            public void error(BaseData datas) {

            }
        });
    }

    @Override
    public void getLiveUser(Map<String, Object> params) {
        // This path subscribes directly instead of using getCommenFlowable: the work runs on the
        // IO scheduler, the callback on the main thread, and MineSubscriber delivers a typed
        // BaseObject wrapper.
        mGetVisitInfoModel.getLiveUser(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineSubscriber<LiveUserInfo>() {
                    @Override
                    public void next(BaseObject<LiveUserInfo> liveUserInfoBaseObject) {
                        // Only the getData payload is passed on, so the view sees LiveUserInfo
                        // rather than the BaseObject wrapper.
                        mGetVisitInfoView.reLiveUserInfo(liveUserInfoBaseObject.getData());
                    }

                    @Override
                    public void error(BaseObject<LiveUserInfo> liveUserInfoBaseObject) {

                    }
                });
    }

    @Override
    public void addAttention(Map<String, Object> params) {
        getCommenFlowable(mChangeAttentionModel.addAttention(params), new MySubscriber() {
            @Override
            public void next(BaseData datas) {
                // Follow and unfollow report through separate view methods, addSuccess and
                // cancelSuccess, each with the raw BaseData.
                mChangeAttentionView.addSuccess(datas);
            }

            @Override
            public void error(BaseData datas) {

            }
        });
    }

    @Override
    public void cancelAttention(Map<String, Object> params) {
        getCommenFlowable(mChangeAttentionModel.cancelAttention(params), new MySubscriber() {
            @Override
            public void next(BaseData datas) {
                mChangeAttentionView.cancelSuccess(datas);
            }

            @Override
            public void error(BaseData datas) {

            }
        });
    }

    @Override
    public void deleteRoomUser(Map<String, Object> params) {
        // Requires setDeleteLiveUserView first, since mDeleteLiveUserModel is only assigned there.
        getCommenFlowable(mDeleteLiveUserModel.deleteRoomUser(params), new MySubscriber() {
            @Override
            public void next(BaseData datas) {
                mDeleteLiveUserView.deleteSuccess(datas);
            }

            @Override
            public void error(BaseData datas) {

            }
        });
    }
}
