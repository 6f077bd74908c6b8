/*
 * Lets the user report another user: the target id and nickname arrive through the launch intent,
 * the report reasons are fetched and shown as a selectable list, and one optional picture can be
 * picked, uploaded and shown in the grid. All network work goes through http(type), which creates
 * the presenter on first use and registers this activity as its three views. Results come back
 * through reReportReasonList, uploadSuccess and successSubmitReport. Submitting needs a selected
 * reason, a remark when that reason is the "其他" item, and a confirmation in a dialog; a successful
 * submit closes the screen.
 */
package com.melvifen.by.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lwkandroid.widget.ninegridview.NineGirdImageContainer;
import com.lwkandroid.widget.ninegridview.NineGridBean;
import com.lwkandroid.widget.ninegridview.NineGridView;
import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.PhotoUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.ReportReason;
import com.p.component_data.bean.UploadFilesResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.ReportReasonAdapter;
import com.melvifen.by.mvp.contract.GetReportReasonContract;
import com.melvifen.by.mvp.contract.SubmitReportContract;
import com.melvifen.by.mvp.contract.UploadFileContract;
import com.melvifen.by.mvp.presenter.ReportReasonPresenter;
import com.melvifen.by.mvp.view.design.MultiLineEditView;
import com.melvifen.by.mvp.view.loader.GlideImageLoader;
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

public class ReportActivity extends BaseActivity implements ReportReasonAdapter.OnSelectChangedListener, GetReportReasonContract.View, UploadFileContract.UploadFileView, SubmitReportContract.View {
    private CustomTitleBar mCustomTitleBar;
    private ReportReasonPresenter mReportReasonPresenter;
    private TextView mReasonTitle;
    private RecyclerView mReasonList;
    private ReportReasonAdapter mReasonAdapter;
    /**
     * Last reason reported by the adapter through onSelectChanged; it stays null until the user
     * picks one, and the submit click stops while it is null, which is what lets http(SUBMIT) call
     * getId() on it.
     */
    private ReportReason mSelectItem;
    private MultiLineEditView mMultiLineEditView;
    private NineGridView mNineGridView;
    private TextView mTvSubmitBtn;
    /**
     * Reported user id from the intent; -2 when the extra is missing.
     */
    private int mUserId;
    private String mNickName;
    /**
     * Multipart parts waiting for upload; onActivityResult clears it and adds the single picked
     * file just before http(UPLOAD_FILE).
     */
    private List<MultipartBody.Part> mPartList;
    /**
     * Request types for http(); as final fields with constant initializers they are constant
     * variables, which is what lets them serve as case labels in its switch.
     */
    private final int GET_REPORT_REASON = 0;
    private final int SUBMIT = 1;
    private final int UPLOAD_FILE = 2;

    /**
     * The extras written here, "user_id" and "nickname", are the keys initData reads back.
     */
    public static void newStart(Context context, int id, String nickname) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("user_id", id);
        intent.putExtra("nickname", nickname);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        mCustomTitleBar = findViewById(R.id.mCustomTitleBar);
        mCustomTitleBar.setCenterText("举报中心");
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        mReasonTitle = findViewById(R.id.tv_reason_title);
        mReasonList = findViewById(R.id.rv_reason_list);
        mMultiLineEditView = findViewById(R.id.ed_remarks);
        mNineGridView = findViewById(R.id.ngv_upload_img);
        mNineGridView.setRatioOfDeleteIcon(0.2f);
        mNineGridView.setImageLoader(new GlideImageLoader());
        // Only one picture can be held in the grid, matching the single file taken in
        // onActivityResult.
        mNineGridView.setMaxNum(1);
        mTvSubmitBtn = findViewById(R.id.tv_submit_btn);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mUserId = intent.getIntExtra("user_id", -2);
        mNickName = intent.getStringExtra("nickname");

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append("举报 ");//生成的字符串一
        spannableBuilder.append("" + mNickName);//根据字符串二的长度，改变字体颜色。
        spannableBuilder.append(" 的原因:");//生成的字符串三
        //设置颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.c_ff4081));
        // The nickname starts at index 3 because the prefix is two characters plus a space; for
        // the nickname "Amy" the span covers [3, 6). A null nickname is appended as the text
        // "null", and the span length is taken from the same string, so the two stay in step.
        spannableBuilder.setSpan(colorSpan, 3, 3 + ("" + mNickName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mReasonTitle.setText(spannableBuilder);
        mPartList = new ArrayList<>();
        // Reasons are requested once per creation; the adapter is built only when
        // reReportReasonList delivers the list.
        http(GET_REPORT_REASON);
    }

    /**
     * Builds a fresh adapter for each delivered list and registers this activity so that
     * selections flow into mSelectItem.
     */
    private void initReasonList(List<ReportReason> list) {
        mReasonAdapter = new ReportReasonAdapter(mContext, list);
        mReasonAdapter.setOnSelectChangedListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mReasonList.setLayoutManager(manager);
        mReasonList.setAdapter(mReasonAdapter);
    }

    @Override
    public void onSelectChanged(ReportReason mSelectItem) {
        this.mSelectItem = mSelectItem;
    }

    @Override
    protected void setListener() {
        // throttleFirst passes the first tap and drops further taps for two seconds, so a quick
        // double tap cannot open two dialogs.
        addDisPosable(RxView.clicks(mTvSubmitBtn).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            if (mSelectItem == null) {
                ToastUtils.showToastShort("请选择举报原因");
                return;
            }
            String contentText = mMultiLineEditView.getContentText();
            // The remark is mandatory only for the reason whose item text is "其他"; any other
            // reason may be submitted with an empty remark.
            if (mSelectItem.getItem().equals("其他") && TextUtils.isEmpty(contentText)) {
                ToastUtils.showToastShort("选择[其他]原因时需要填写文字备注");
                return;
            }
            ConfirmDialog.with(mContext)
                    .setContent("您确定要提交对 " + mNickName + " 的举报吗")
                    .initDialog()
                    .setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void confirm() {
                            // The report is sent only after confirmation; cancelling leaves the
                            // form as it is.
                            http(SUBMIT);
                        }

                        @Override
                        public void cancel() {

                        }
                    })
                    .show(getSupportFragmentManager());
        }));
        mNineGridView.setOnItemClickListener(new NineGridView.onItemClickListener() {
            @Override
            public void onNineGirdAddMoreClick(int i) {
                // Tapping the add slot goes through the permission request before the picker
                // opens.
                selectPic();
            }

            @Override
            public void onNineGirdItemClick(int i, NineGridBean nineGridBean, NineGirdImageContainer nineGirdImageContainer) {

            }

            @Override
            public void onNineGirdItemDeleted(int i, NineGridBean nineGridBean, NineGirdImageContainer nineGirdImageContainer) {

            }
        });
    }

    /**
     * Creates the presenter lazily so that its three view callbacks point at this activity before
     * the first request; each call builds a fresh parameter map.
     */
    final void http(int type) {
        if (mReportReasonPresenter == null) {
            mReportReasonPresenter = new ReportReasonPresenter();
            mReportReasonPresenter.setReportReasonView(this, this, this);
        }
        Map<String, Object> map = new HashMap<>();
        switch (type) {
            case GET_REPORT_REASON:
                mReportReasonPresenter.getReportReasonList(map);
                break;
            case SUBMIT:
                map.put("target", mUserId);
                // mSelectItem is non-null here because the only SUBMIT caller is the confirm
                // callback, which is reached after the null check.
                map.put("reportItem", mSelectItem.getId());
                map.put("content", mMultiLineEditView.getContentText());
                StringBuilder builder = new StringBuilder();
                // Joins the uploaded picture URLs with commas and then drops the final comma; for
                // "a" and "b" the builder goes from "a,b," to "a,b", and with no pictures it stays
                // empty.
                for (NineGridBean bean : mNineGridView.getDataList()) {
                    builder.append(bean.getOriginUrl()).append(",");
                }
                if (builder.length() > 1) {
                    builder.replace(builder.length() - 1, builder.length(), "");
                }
                map.put("imgUrl", builder);
                mReportReasonPresenter.submitReport(map);
                break;
            case UPLOAD_FILE:
                // The loading indicator opened here is closed in uploadSuccess.
                showLoading();
                mReportReasonPresenter.uploadFile(mPartList);
                break;
        }
    }

    private void selectPic() {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // The 2 passed here matches the request code branch in onActivityResult
                        // that reads the picked paths.
                        PhotoUtils.selectPhotos(this, 1, 2);
                    } else {
                        ToastUtil.toastShortMessage("获取权限才能上传图片");
                    }
                });
    }

    @Override
    public void reReportReasonList(List<ReportReason> list) {
        initReasonList(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 2 is acted on; cancels and other codes fall
        // through with no change.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 2:
                        // Only the first path is used, in line with the grid's maximum of one
                        // picture.
                        List<String> list = Matisse.obtainPathResult(data);
                        File file = new File(list.get(0));
                        // Only the newly picked file is kept in mPartList; uploadSuccess also clears it.
                        mPartList.clear();
                        mPartList.add(MultipartBody.Part.createFormData("fileNames",
                                StringUtils.hanzi2base64(file.getName()),
                                RequestBody.create(MediaType.parse("image/jpg"), file)));
                        http(UPLOAD_FILE);
                        break;
                }
                break;

        }
    }

    @Override
    public void uploadSuccess(UploadFilesResult data) {
        closeLoading();
        mPartList.clear();
        // Each returned URL becomes a grid item, and their origin URLs are what http(SUBMIT) later
        // joins into imgUrl.
        List<NineGridBean> list = new ArrayList<>();
        for (String s : data.getData()) {
            list.add(new NineGridBean("" + s));
        }
        mNineGridView.addDataList(list);
    }

    @Override
    public void successSubmitReport(BaseObject<String> stringBaseObject) {
        // A long toast confirms success before the screen closes; no result is passed back to the
        // caller.
        ToastUtils.showToastLong("举报成功");
        finish();
    }
}
