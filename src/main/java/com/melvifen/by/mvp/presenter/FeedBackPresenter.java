/*
 * Presenter for the feedback screen. It uploads files as multipart parts and submits the feedback
 * map, each through its own model and view. Each setter creates a new model together with its
 * view. So setUploadFileView must run before uploadFile, and setFeedbackView before feedback.
 * Calling a setter again replaces its model.
 */
package com.melvifen.by.mvp.presenter;

import com.p.component_base.base.CommentPresenter;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.LogUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.UploadFilesResult;
import com.melvifen.by.mvp.contract.FeedBackContract;
import com.melvifen.by.mvp.contract.UploadFileContract;
import com.melvifen.by.mvp.model.FeedbackModel;
import com.melvifen.by.mvp.model.UploadFileModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class FeedBackPresenter extends CommentPresenter implements UploadFileContract.UploadFilePresenter,
        FeedBackContract.FeedbackPresenter {
    private UploadFileContract.UploadFileView mUploadFileView;
    private UploadFileContract.UploadFileModel mUploadFileModel;

    private FeedBackContract.FeedbackView mFeedbackView;
    private FeedBackContract.FeedBackModel mFeedBackModel;

    public void setFeedbackView(FeedBackContract.FeedbackView feedbackView) {
        mFeedBackModel = new FeedbackModel();
        mFeedbackView = feedbackView;
    }

    public void setUploadFileView(UploadFileContract.UploadFileView uploadFileView) {
        mUploadFileModel = new UploadFileModel();
        mUploadFileView = uploadFileView;
    }


    @Override
    public void uploadFile(List<MultipartBody.Part> parts) {
        // Errors are ignored here, so the view only hears about uploads that succeed.
        getCommenFlowable(mUploadFileModel.uploadFile(parts), new MySubscriber() {
            @Override
            public void next(BaseData data) {

                // Logs an upload success message before handing the result, cast to
                // UploadFilesResult, to the view.
                LogUtils.e("上传成功");
                mUploadFileView.uploadSuccess((UploadFilesResult) data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }

    @Override
    public void feedback(Map<String, Object> map) {
        // The feedback response goes to the view unchanged as BaseData. Failures are not reported.
        getCommenFlowable(mFeedBackModel.feedback(map), new MySubscriber() {
            @Override
            public void next(BaseData data) {
                mFeedbackView.feedback(data);
            }

            @Override
            public void error(BaseData data) {

            }
        });
    }
}
