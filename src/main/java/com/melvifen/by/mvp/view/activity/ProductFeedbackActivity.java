/*
 * Collects feedback text and one picked image, uploads the image, then submits the text together
 * with the returned image URLs. A tap on the image opens the picker; onActivityResult stores the
 * path and shows a preview. A tap on upload runs startUploadFeedback, which validates input,
 * builds a multipart part and calls http(UPLOAD_FILE). uploadSuccess then joins the URLs into
 * mImgStrings and calls http(FEED_BACK), and feedback() confirms and closes. FEED_BACK depends on
 * uploadSuccess having set mImgStrings first.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PhotoUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.UploadFilesResult;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.FeedBackContract;
import com.melvifen.by.mvp.contract.UploadFileContract;
import com.melvifen.by.mvp.presenter.FeedBackPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProductFeedbackActivity extends BaseActivity implements UploadFileContract.UploadFileView, FeedBackContract.FeedbackView {
    private EditText mEditText;
    private TextView mTvUpload;
    private ImageView mImageView;
    /**
     * Request code for the picker, matched in onActivityResult; it is kept apart from the http
     * selectors, which use their own switch.
     */
    private final int REQUEST_PIC_CODE = 1;
    private String mPicPath;
    private String mContent;
    private List<MultipartBody.Part> mMutilpartList;
    private final int UPLOAD_FILE = 1;
    private final int FEED_BACK = 2;
    private FeedBackPresenter mFeedBackPresenter;
    /**
     * Comma-joined uploaded image URLs, built in uploadSuccess and read by the FEED_BACK request.
     */
    private StringBuilder mImgStrings;

    @Override
    protected int getContentView() {
        return R.layout.activity_prodect_feedback;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        mEditText = findViewById(R.id.feedback_ed_content);
        mTvUpload = findViewById(R.id.feedback_tv_upload);
        mImageView = findViewById(R.id.feedback_img);
    }

    @Override
    protected void initData() {
        bindTitleMiddle("给小C提意见");
        initFinishByImgLeft();
    }

    @Override
    protected void setListener() {
        addDisPosable(RxView.clicks(mImageView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    PhotoUtils.selectPhotos(this, REQUEST_PIC_CODE, 1);
                }));
        addDisPosable(RxView.clicks(mTvUpload)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    startUploadFeedback();
                }));
    }

    /**
     * Both text and a picked image are required. The list is reused and cleared, so a retried
     * upload sends only the current image.
     */
    private void startUploadFeedback() {
        mContent = mEditText.getText().toString();
        if (TextUtils.isEmpty(mContent) || TextUtils.isEmpty(mPicPath)) {
            ToastUtils.showToastShort("请完善提交内容并且上传图片");
            return;
        }
        if (mMutilpartList == null) {
            mMutilpartList = new ArrayList<>();
        }
        mMutilpartList.clear();
        File file = new File(mPicPath);
        // Sends the file under form field "fileNames" with content type image/jpg whatever the
        // real format, and the name passed through hanzi2base64.
        mMutilpartList.add(MultipartBody.Part.createFormData("fileNames", StringUtils.hanzi2base64(file.getName()), RequestBody.create(MediaType.parse("image/jpg"), file)));
        http(UPLOAD_FILE);
    }

    /**
     * The presenter is created on first use and registered for both upload and feedback callbacks.
     */
    private void http(int which) {
        if (mFeedBackPresenter == null) {
            mFeedBackPresenter = new FeedBackPresenter();
            mFeedBackPresenter.setUploadFileView(this);
            mFeedBackPresenter.setFeedbackView(this);
        }
        Map<String, Object> map = new HashMap<>();
        switch (which) {
            case UPLOAD_FILE:
                showLoading();
                mFeedBackPresenter.uploadFile(mMutilpartList);
                break;
            case FEED_BACK:
                // The description and imgUrl keys are left out when empty rather than sent blank.
                if (!TextUtils.isEmpty(mContent)) {
                    map.put("description", mContent);
                }
                if (!mImgStrings.toString().isEmpty()) {
                    map.put("imgUrl", mImgStrings.toString());
                }
                mFeedBackPresenter.feedback(map);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker does not match RESULT_OK, so any earlier path and preview stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PIC_CODE:
                    List<String> paths = Matisse.obtainPathResult(data);
                    // Only the first returned path is kept, since one image is sent.
                    mPicPath = paths.get(0);
                    PicUtils.showPic(mContext, mImageView, mPicPath, 0);
                    break;
            }
        }
    }

    @Override
    public void uploadSuccess(UploadFilesResult uploadFilesResult) {
        LogUtils.e("跳转成功");
        // Joins the URLs with commas and no trailing comma, e.g. ["a","b"] gives "a,b". An empty
        // list gives "", so FEED_BACK leaves out imgUrl.
        mImgStrings = new StringBuilder();
        List<String> imgs = uploadFilesResult.getData();
        for (int i = 0; i < imgs.size(); i++) {
            mImgStrings.append(imgs.get(i));
            if (i != imgs.size() - 1) {
                mImgStrings.append(",");
            }
        }
        http(FEED_BACK);
    }

    @Override
    public void feedback(BaseData data) {
        ToastUtils.showToastShort("提交成功");
        finish();
    }
}
