/*
 * Handles reporting: it loads the list of report reasons, uploads attached files and submits the
 * report. A single setter wires all three model and view pairs. File upload goes through the
 * inherited getCommenFlowable. The reason list and the submission subscribe directly, on the io
 * scheduler with delivery on the Android main thread, each forwarding its result to its own view.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MineSubscriber;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.LogUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.ReportReason;
import com.p.component_data.bean.UploadFilesResult;
import com.melvifen.by.mvp.contract.GetReportReasonContract;
import com.melvifen.by.mvp.contract.SubmitReportContract;
import com.melvifen.by.mvp.contract.UploadFileContract;
import com.melvifen.by.mvp.model.GetReportReasonModel;
import com.melvifen.by.mvp.model.SubmitReportModel;
import com.melvifen.by.mvp.model.UploadFileModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class ReportReasonPresenter extends CommentPresenter implements GetReportReasonContract.Presenter, UploadFileContract.UploadFilePresenter, SubmitReportContract.Presenter {

    private UploadFileContract.UploadFileModel mUploadFileModel;
    private UploadFileContract.UploadFileView mUploadFileView;

    private GetReportReasonContract.Model mGetReportReasonModel;
    private GetReportReasonContract.View mGetReportReasonView;

    private SubmitReportContract.Model mSubmitReportModel;
    private SubmitReportContract.View mSubmitReportView;

    /**
     * Wires all three pairs at once. No request method works until this has been called, since
     * every model field starts null.
     */
    public void setReportReasonView(GetReportReasonContract.View reasonView, UploadFileContract.UploadFileView fileView, SubmitReportContract.View submitView) {
        mGetReportReasonModel = new GetReportReasonModel();
        mGetReportReasonView = reasonView;

        mUploadFileModel = new UploadFileModel();
        mUploadFileView = fileView;

        mSubmitReportModel = new SubmitReportModel();
        mSubmitReportView = submitView;
    }

    @Override
    public void uploadFile(List<MultipartBody.Part> parts) {
        // The multipart parts go to the model unchanged.
        Flowable<? extends BaseData> flowable = mUploadFileModel.uploadFile(parts);
        MySubscriber subscriber = new MySubscriber() {
            @Override
            public void next(BaseData baseData) {
                // Logs an upload-succeeded message before forwarding the result.
                LogUtils.e("上传成功");
                // The cast assumes the upload returns UploadFilesResult.
                mUploadFileView.uploadSuccess((UploadFilesResult) baseData);
            }

            @Override
            public void error(BaseData baseData) {

            }
        };
        getCommenFlowable(flowable, subscriber);
    }

    @Override
    public void getReportReasonList(Map<String, Object> map) {
        // The reasons arrive as BaseObject<List<ReportReason>>, and only the list from getData
        // reaches the view.
        mGetReportReasonModel.getReportReasonList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MineSubscriber<List<ReportReason>>() {
            @Override
            public void next(BaseObject<List<ReportReason>> listBaseObject) {
                mGetReportReasonView.reReportReasonList(listBaseObject.getData());
            }

            @Override
            public void error(BaseObject<List<ReportReason>> listBaseObject) {

            }
        });
    }


    @Override
    public void submitReport(Map<String, Object> map) {
        // Subscribes directly rather than through getCommenFlowable.
        mSubmitReportModel.submitReport(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MineSubscriber<String>() {
            @Override
            public void next(BaseObject<String> s) {
                // Unlike the reason list, the whole BaseObject<String> goes to the view, not just
                // its data.
                mSubmitReportView.successSubmitReport(s);
            }

            @Override
            public void error(BaseObject<String> s) {

            }
        });
    }
}
