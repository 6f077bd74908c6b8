/*
 * Runs the screen where a user applies to list a game skill, or edits a listed one when the intent
 * carries isModify. Dialogs fill the price and unit, the week series, the order time and the dan
 * grade, which comes from a grading list loaded through the presenter. An image picker supplies
 * the screenshot, and MediaRecorder records an optional voice clip of up to 15 seconds that is
 * uploaded on its own. Submitting validates the fields, compresses a local screenshot with Luban
 * and uploads it through http(UPLOAD_FILE). uploadSuccess then sends either the apply request or
 * sumbitModift. All steps share state through fields such as mPrice, weekSeries, time,
 * mUploadGamePic, httpVoiceFilePath and voiceTime, which are read only at submit time.
 */
package com.melvifen.by.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.GameDanGradingInfo;
import com.p.component_data.bean.ModifyGameInfo;
import com.p.component_data.bean.UploadFilesResult;
import com.p.component_retrofit.BuildParams;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.GameDanGradingListAdapter;
import com.melvifen.by.mvp.contract.ApplyGameAnchorContract;
import com.melvifen.by.mvp.contract.GetGameDanGradingContract;
import com.melvifen.by.mvp.contract.UpdateHeadImgContract;
import com.melvifen.by.mvp.contract.UploadFileContract;
import com.melvifen.by.mvp.model.GetModifyGameInfoModel;
import com.melvifen.by.mvp.model.UpdateSkillModel;
import com.melvifen.by.mvp.presenter.IdentityAnchorGamePresenter;
import com.melvifen.by.mvp.presenter.ModifySkillPresenter;
import com.melvifen.by.mvp.view.design.OrderTimeDialog;
import com.melvifen.by.mvp.view.design.PriceDialog;
import com.melvifen.by.mvp.view.design.WeekSelectDialog;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.model.UploadFileModel;
import com.melvifen.by.mvvm.utils.WeekUtils;
import com.melvifen.by.mvvm.widget.CircularProgressView;
import com.melvifen.by.mvvm.widget.EnterChatRoomProgressDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CustomAdapt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The presenter is built with this activity as each of its four views, so its results come back
 * through reDanGrading, uploadSuccess, applySuccess and updateHeadImgSuccess, while CustomAdapt
 * lets the screen-size library read getSizeInDp and isBaseOnWidth.
 */
public class IdentityGameAnchorActivity extends BaseActivity
        implements GetGameDanGradingContract.GetDanGradingView, ApplyGameAnchorContract.ApplyGameAnchorView, UploadFileContract.UploadFileView, UpdateHeadImgContract.UpdateHeadImgView, CustomAdapt {

    private CustomTitleBar mCustomTitleBar;

    private TextView mTvDanGrading;
    private ImageView mImgGamePic;

    private ImageView mIvGameHover;
    private TextView mTvIdentityStart;
    private GameDanGradingListAdapter mGameDanGradingListAdapter;
    private IdentityAnchorGamePresenter mAnchorGamePresenter;
    //技能id
    private int mApplyGameId;
    /**
     * Created on the first opening of the grade dialog and reused afterwards, so the adapter click
     * handler in reDanGrading can dismiss it.
     */
    private NiceDialog mMSelectDanGradingDialog;

    private final int REQUEST_GAME_PIC = 1;
    private final int REQUEST_HEAD_PIC = 2;
    /**
     * Type code for http; together with APPLY_GAME_ANCHOR (1), UPLOAD_FILE (3) and MODIFY_SKILL
     * (4) it picks which request http sends.
     */
    private final int GET_DAN_GRADING = 0;

    private LinearLayout mLlPrice;
    private TextView mTvSelectPrice;
    private LinearLayout mLlTime;
    private TextView mTvSelecTime;
    private TextView modifyTvSelect_week;
    private LinearLayout layoutModifyWeek;
    /**
     * Price and unit come either from PriceDialog or, in modify mode, from the loaded skill; the
     * apply path refuses to send without a price.
     */
    private String mPrice;
    private String mUnit;
    private String mDan;
    /**
     * Week series and time are joined at submit time as "weekSeries|time" with spaces stripped;
     * initDataView splits that same form back apart.
     */
    private String weekSeries;
    private String time;
    private String mOrdertime;
    /**
     * Either a local file path from the image picker or, in modify mode, the server snapshot URL;
     * modifySkill uses the presence of "http" to tell the two apart.
     */
    private String mGamePicPath;
    /**
     * Cover URL from the grading response, shown in mIvGameHover and opened full size when that
     * view is tapped.
     */
    private String mImgCoverUrl;
    /**
     * Null until reDanGrading runs, then the server list without its first entry; when it is
     * non-empty, a grade must be chosen before applying.
     */
    private List<GameDanGradingInfo.DataBean.DanBean> mDanBeans;
    /**
     * Rebuilt in each compression callback and consumed by http(UPLOAD_FILE), so it always holds
     * just the latest compressed screenshot.
     */
    private List<MultipartBody.Part> mPartList;
    private final int APPLY_GAME_ANCHOR = 1;
    private final int UPLOAD_FILE = 3;
    private final int MODIFY_SKILL = 4;
    /**
     * Request code for ImageGridActivity, checked in onActivityResult together with the picker's
     * own result code.
     */
    private final int IMAGE_PICKER = 0x1111;
    private GameDanGradingInfo.DataBean.DanBean mSelectDanBean;
    /**
     * Server URL of the screenshot, taken from the first upload result or copied from mGamePicPath
     * when that is already a URL, and sent as gameScreenshots.
     */
    private String mUploadGamePic;

    /**
     * At most one player is held at a time; each play path releases the previous one before
     * creating another.
     */
    private android.media.MediaPlayer mediaPlayer;

    /**
     * 录音布局
     **/
    private LinearLayout layoutVoice;
    private ImageView ivDelVoice;
    private ImageView ivRecordFinish;
    private ImageView ivStartRecord;
    private TextView tvVoiceTime;
    private LinearLayout layoutCreateVoice;
    private TextView tvSecond;
    /**
     * 是否开始录制
     **/
    private boolean isStart = false;
    /**
     * Progress dialog shown only while the voice clip uploads, and dismissed in both the success
     * and the error callback.
     */
    private EnterChatRoomProgressDialog progressDialog;
    /**
     * 音频文件的地址
     **/
    private String fileVoicePath;
    /**
     * 语音上传到后台之后返回的地址
     **/
    private String httpVoiceFilePath;
    private LinearLayout layoutReset;
    private LinearLayout layoutFinsh;
    private TextView tvRecordStatus;

    /**
     * Created lazily in startRecord and set to null after each stop or failure, so every recording
     * starts from a fresh recorder.
     */
    private MediaRecorder mMediaRecorder;
    private UploadFileModel mUploadFileModel;
    private String fileName;
    /**
     * 录制的时间
     **/
    private int voiceTime;
    /**
     * Drives the 15-second recording limit and the progress ring; it is cancelled before a new one
     * starts, on stop, on failure and in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    private CircularProgressView mCircularProgressView;
    /**
     * 分类技能标识
     **/
    private int mHid;
    /**
     * Read from the "gameId" extra (default -1) only in modify mode, and used together with mHid
     * to load the existing skill.
     */
    private int mGameId;
    private GetModifyGameInfoModel mGameModifyGameInfoModel;
    private GifImageView mGifImageView;
    private LinearLayout layoutPlayVoice;
    /**
     * 是否可以进行修改
     **/
    private boolean isModify = false;
    private UpdateSkillModel mUpdateSkillModel;
    private ModifySkillPresenter mModifySkillPresenter;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_identity_game;
    }

    /**
     * Binds the views and creates the two models first, because initDataView's network callback
     * and setViewOnClick both write to these views.
     */
    @Override
    protected void initView() {
        mCustomTitleBar = findViewById(R.id.mCustomTitleBar);
        mCustomTitleBar.setCenterText("技能认证");
        // Tapping the left title-bar button closes the screen; the right button does nothing.
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();

            }

            @Override
            public void rightClick() {

            }
        });
        mTvDanGrading = findViewById(R.id.identity_tv_dan_grading);
        mImgGamePic = findViewById(R.id.identity_game_pic);
        mIvGameHover = findViewById(R.id.iv_game_cover);
        mCircularProgressView = findViewById(R.id.progress);
        ivStartRecord = findViewById(R.id.iv_start_record);
        tvSecond = findViewById(R.id.tv_second);
        layoutVoice = findViewById(R.id.layout_voice);
        ivDelVoice = findViewById(R.id.iv_del_voice);
        tvVoiceTime = findViewById(R.id.tv_voice_time);
        mGifImageView = bindViewById(R.id.iv_play_anim);
        progressDialog = new EnterChatRoomProgressDialog(this);
        mTvIdentityStart = findViewById(R.id.identity_game_anchor_apply);
        mLlPrice = findViewById(R.id.modify_ll_price);
        mTvSelectPrice = findViewById(R.id.modify_tv_select_price);
        mLlTime = findViewById(R.id.modify_ll_time);
        ivRecordFinish = findViewById(R.id.iv_record_finish);
        mTvSelecTime = findViewById(R.id.modify_tv_select_time);
        layoutModifyWeek = findViewById(R.id.layout_modify_week);
        modifyTvSelect_week = findViewById(R.id.modify_tv_select_week);
        layoutReset = findViewById(R.id.layout_reset);
        layoutFinsh = findViewById(R.id.layout_finsh);
        layoutCreateVoice = findViewById(R.id.layout_create_voice);
        tvRecordStatus = findViewById(R.id.tv_record_status);
        layoutPlayVoice = findViewById(R.id.layout_play_voice);
        mUploadFileModel = new UploadFileModel();
        mUpdateSkillModel = new UpdateSkillModel();
        initDataView();
        setViewOnClick();
    }

    /**
     * The throttled clicks take only the first tap in any 2-second window, so a fast double tap
     * cannot open a dialog twice.
     */
    @SuppressLint("CheckResult")
    private void setViewOnClick() {

        addDisPosable(RxView.clicks(mLlPrice)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> showPriceAndUnitDialog()));

        addDisPosable(RxView.clicks(mLlTime)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> showOrderTimeDialog()));

        addDisPosable(RxView.clicks(layoutModifyWeek)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> showWeekDialog()));
        /** 开始录音 **/
        addClick(ivStartRecord, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The record-audio permission is requested on every tap. After it is granted, the
                // same button does one of three things by state: it starts recording when no file
                // path is set, stops recording while isStart is true, and otherwise plays the
                // existing clip.
                new RxPermissions(IdentityGameAnchorActivity.this).request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    // An empty or null path means nothing is recorded: delete and
                                    // failure set it to "", reset sets it to null, and both pass
                                    // this check.
                                    if (TextUtils.isEmpty(fileVoicePath)) {
                                        isStart = true;
                                        tvRecordStatus.setText("点击结束录音");
                                        ivStartRecord.setImageResource(R.drawable.stop_record);
                                        startRecord();
                                    } else {
                                        if (!isStart) {
                                            // Any earlier player is released here before a new one
                                            // plays the clip, so repeated taps do not leak
                                            // players.
                                            if (mediaPlayer != null) {
                                                mediaPlayer.release();
                                                mediaPlayer = null;
                                            }
                                            mediaPlayer = new MediaPlayer();
                                            try {
                                                mediaPlayer.setDataSource(fileVoicePath);
                                                mediaPlayer.setLooping(false);
                                                //播放就绪
                                                mediaPlayer.prepare();
                                                ToastUtil.toastShortMessage("开始播放");
                                                mediaPlayer.start();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // Only reached while recording, because isStart is
                                            // true only between startRecord and stopRecord or a
                                            // reset.
                                            stopRecord();
                                        }
                                    }
                                } else {
                                    // A denied permission just shows a toast; recording state and
                                    // the UI stay as they were.
                                    ToastUtil.toastShortMessage("语音认证需要权限才可以录音");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }, 1);

        /** 保存录音 **/
        addClick(ivRecordFinish, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                layoutVoice.setVisibility(View.VISIBLE);
                layoutCreateVoice.setVisibility(View.GONE);

                List<MultipartBody.Part> parts = new ArrayList();
                File file = new File(fileVoicePath);
                // 存入的字段,上传文件的别名,请求的文件
                parts.add(MultipartBody.Part.createFormData("fileNames", StringUtils.hanzi2base64(file.getName()), RequestBody.create(MediaType.parse("audio/*"), file)));
                progressDialog.setText("正在上传...");
                EnterChatRoomProgressDialog.show(progressDialog, IdentityGameAnchorActivity.this);

                mUploadFileModel.uploadFile(parts, new MySubscriber() {
                    @Override
                    public void next(BaseData baseData) {
                        UploadFilesResult uploadFilesResult = (UploadFilesResult) baseData;
                        // Keeps the first returned URL; submit sends it as voice together with
                        // voiceTime, and a failed upload leaves httpVoiceFilePath unchanged.
                        httpVoiceFilePath = uploadFilesResult.getData().get(0);
                        ToastUtil.toastShortMessage("语音上传成功");
                        EnterChatRoomProgressDialog.dissmiss(progressDialog);
                    }

                    @Override
                    public void error(BaseData baseData) {
                        Log.e("BaseData", baseData.toString());
                        EnterChatRoomProgressDialog.dissmiss(progressDialog);
                        ToastUtil.toastShortMessage("语音上传失败");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
            }
        }, 1);
        /** 重置 **/
        addClick(layoutReset, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // A null path makes the next microphone tap record anew, and clearing the uploaded
                // URL keeps the old clip out of the next submit.
                fileVoicePath = null;
                layoutReset.setVisibility(View.GONE);
                layoutFinsh.setVisibility(View.GONE);
                isStart = false;
                httpVoiceFilePath = "";
                ivStartRecord.setImageResource(R.drawable.sound_recording);
                tvSecond.setText("00:00");
                tvSecond.setVisibility(View.VISIBLE);
                tvRecordStatus.setText("点击开始录音");
            }
        }, 1);
        /** 删除录音 **/
        addClick(ivDelVoice, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                fileVoicePath = "";
                // As 重置 does: the uploaded voice is no longer sent with 申请 or 修改.
                httpVoiceFilePath = "";
                isStart = false;
                layoutCreateVoice.setVisibility(View.VISIBLE);
                layoutVoice.setVisibility(View.GONE);
                layoutFinsh.setVisibility(View.GONE);
                layoutReset.setVisibility(View.GONE);
                ivStartRecord.setImageResource(R.drawable.sound_recording);
                tvSecond.setText("00:00");
                tvSecond.setVisibility(View.VISIBLE);
                tvRecordStatus.setText("点击开始录音");
                // Only a player that is still playing is released here; a finished one stays until
                // the next play tap or onDestroy releases it.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }, 1);
        /** 播放语音 **/
        addClick(layoutPlayVoice, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Any earlier player, playing or finished, is released before a new one replaces
                // it.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // A GIF played at half speed marks playback; the completion listener swaps it back
                // to the still image when the clip ends.
                final GifDrawable gifFromResource = new GifDrawable(getResources(), R.drawable.play_voice_yellow_gif);
                gifFromResource.setSpeed(0.5f);
                mGifImageView.setImageDrawable(gifFromResource);
                gifFromResource.start();
                mediaPlayer = new MediaPlayer();
                // In modify mode this path is the server URL of the saved voice, so the player
                // streams it instead of reading a local file.
                mediaPlayer.setDataSource(fileVoicePath);
                mediaPlayer.setLooping(false);
                //播放就绪
                mediaPlayer.prepare();
                ToastUtil.toastShortMessage("开始播放");
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mGifImageView.setImageResource(R.drawable.play_yellow_voice);
                    }
                });
                mediaPlayer.start();

            }
        });
    }

    /**
     * The lambda parameters shadow the fields, which is why the fields are written through the
     * outer this; for example, a price "30" with unit "hour" shows as "30/hour".
     */
    @SuppressLint("SetTextI18n")
    private void showPriceAndUnitDialog() {
        PriceDialog.with(mContext)
                .initDiloag()
                .setSelectPriceAndUnitCallback((mPrice, mUnit) -> {
                    LogUtils.e("mPrice,mUnit-->" + mPrice + mUnit);
                    IdentityGameAnchorActivity.this.mPrice = mPrice;
                    IdentityGameAnchorActivity.this.mUnit = mUnit;
                    mTvSelectPrice.setText(mPrice + "/" + mUnit);
                }).show(getSupportFragmentManager());
    }

    /**
     * 展示接单周期弹窗
     */
    private void showWeekDialog() {
        // Only the week series is stored; the first callback value is just displayed, and the time
        // field is left untouched here.
        WeekSelectDialog
                .with(mContext)
                .initDiloag()
                .setISelectTimeListener(new WeekSelectDialog.ISelectTime() {
                    @Override
                    public void selectTime(String time, String weekSeries) {
                        modifyTvSelect_week.setText(time);
                        IdentityGameAnchorActivity.this.weekSeries = weekSeries;
                    }
                }).show(getSupportFragmentManager());
    }

    private void showOrderTimeDialog() {
        // The first callback value is ignored; the second becomes the order time that is displayed
        // and later sent in orderTime.
        OrderTimeDialog
                .with(mContext)
                .initDialog()
                .setSelectOrderTimeCallback((s, time) -> {
                    IdentityGameAnchorActivity.this.time = time;
                    mTvSelecTime.setText(time);
                }).show(getSupportFragmentManager());

    }

    /**
     * Missing extras fall back to -1 or false. In modify mode the existing skill is fetched first
     * to fill the form, and the grading list is requested in both modes.
     */
    private void initDataView() {
        mApplyGameId = getIntent().getIntExtra("id", -1);
        isModify = getIntent().getBooleanExtra("isModify", false);
        if (isModify) {
            mHid = getIntent().getIntExtra("hid", -1);
            mGameId = getIntent().getIntExtra("gameId", -1);

            mCustomTitleBar.setCenterText("技能认证");
            mTvIdentityStart.setText("确定修改");
            mGameModifyGameInfoModel = new GetModifyGameInfoModel();
            Map<String, Object> params = new HashMap<>();
            params.put("gameId", mGameId);
            params.put("hid", mHid);
            mGameModifyGameInfoModel.getModifyGameInfo(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber() {
                        @Override
                        public void next(BaseData baseData) {
                            ModifyGameInfo modifyGameInfo = (ModifyGameInfo) baseData;
                            ModifyGameInfo.DataBean data = modifyGameInfo.getData();
                            mPrice = data.getPrice() + "";
                            mUnit = data.getUnit();
                            mTvSelectPrice.setText(mPrice + "/" + mUnit);
                            // Expects orderTime in the week|time form that sumbitModift builds;
                            // the part before the first '|' becomes weekSeries and the next part
                            // becomes time.
                            weekSeries = data.getOrderTime().split("\\|")[0];
                            time = data.getOrderTime().split("\\|")[1];
                            mTvSelecTime.setText(time);
                            modifyTvSelect_week.setText(WeekUtils.toWeek(weekSeries));
                            PicUtils.showPic(mImgGamePic, data.getSnapshot());
                            mImgGamePic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // Holding the URL here lets modifySkill skip the upload unless the
                            // user picks a new picture, which replaces this path.
                            mGamePicPath = data.getSnapshot();
                            if (!TextUtils.isEmpty(data.getVoice())) {
                                layoutCreateVoice.setVisibility(View.GONE);
                                layoutVoice.setVisibility(View.VISIBLE);
                                // Pads one-digit lengths so that 7 shows as "07’’" and 12 shows as
                                // "12’’"; stopRecord formats the same way.
                                if (data.getVoiceTime() < 10) {
                                    tvVoiceTime.setText("0" + data.getVoiceTime() + "’’");
                                } else {
                                    tvVoiceTime.setText(data.getVoiceTime() + "’’");
                                }
                            }
                            httpVoiceFilePath = data.getVoice();
                            // The voice URL doubles as the playback path; being non-empty, it also
                            // stops the microphone button from starting a new recording until
                            // reset or delete.
                            fileVoicePath = data.getVoice();
                            httpVoiceFilePath = fileVoicePath;
                            voiceTime = data.getVoiceTime();

                        }

                        @Override
                        public void error(BaseData baseData) {

                        }
                    });
        }

        http(GET_DAN_GRADING);
    }

    /**
     * 开始录制
     */
    public void startRecord() {
        //首先判断是否有CountDownTimer对象
        if (mCountDownTimer != null) {
            //取消当前的CountTownTimer对象
            mCountDownTimer.cancel();
        }
        tvSecond.setVisibility(View.VISIBLE);
        voiceTime = 0;
        // Ticks every second for 15 seconds. For example, with about 9800 ms left, currentSecond
        // is 9 and the label shows "00:06", and after 3 ticks the ring shows 3/15 × 100 = 20.
        mCountDownTimer = new CountDownTimer(15 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long currentSecond = millisUntilFinished / 1000;//计算目前等于多少秒
                // Counts ticks rather than reading the clock, so it equals the whole seconds
                // recorded; this value is sent as voiceTime.
                voiceTime++;
                mCircularProgressView.setVisibility(View.VISIBLE);
                mCircularProgressView.setProgress((int) (voiceTime * 1f / 15 * 100));
                //最大录音时间为15秒
                long second = 15 - currentSecond;
                if (second < 10) {
                    tvSecond.setText("00:0" + second);
                } else {
                    tvSecond.setText("00:" + second);
                }
            }

            @Override
            public void onFinish() {
                ToastUtil.toastShortMessage("录音结束");
                // The time limit ends the recording through the same path as a manual stop.
                stopRecord();
            }
        }.start();//开始倒计时

        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        // MediaRecorder requires this order: source, then output format, then encoder and output
        // file, then prepare and start. The file is named yyyyMMdd_HHmmss.m4a in the external
        // storage root.
        try {
            //设置麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            //设置编码
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            //输出文件
            fileName = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".m4a";
            fileVoicePath = Environment.getExternalStorageDirectory().getPath() + "/" + fileName;
            mMediaRecorder.setOutputFile(fileVoicePath);
            //预期准备
            mMediaRecorder.prepare();
            //开始
            mMediaRecorder.start();
        } catch (IllegalStateException e) {
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
            // The countdown has already started by this point, so the failure path must cancel it
            // as well as release the recorder.
            onRecordStartFailed();
        } catch (IOException e) {
            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
            onRecordStartFailed();
        }

    }

    /**
     * Undoes startRecord after prepare or start throws: it stops the timer, drops the recorder so
     * the next attempt makes a new one, and resets the controls.
     */
    private void onRecordStartFailed() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        resetRecordUi();
        ToastUtil.toastShortMessage("录音失败");
    }

    /**
     * Returns the recorder panel to idle; the empty path makes the next microphone tap start
     * recording rather than play back.
     */
    private void resetRecordUi() {
        isStart = false;
        fileVoicePath = "";
        layoutFinsh.setVisibility(View.GONE);
        layoutReset.setVisibility(View.GONE);
        mCircularProgressView.setVisibility(View.INVISIBLE);
        ivStartRecord.setImageResource(R.drawable.sound_recording);
        tvSecond.setText("00:00");
        tvSecond.setVisibility(View.VISIBLE);
        tvRecordStatus.setText("点击开始录音");
    }

    /**
     * 结束录制
     */
    public void stopRecord() {
        // Switches the controls to playback ("试听") and shows the length as voiceTime seconds
        // before the recorder is stopped.
        isStart = false;
        tvRecordStatus.setText("试听");
        mCircularProgressView.setVisibility(View.INVISIBLE);
        ivStartRecord.setImageResource(R.drawable.record_lister);
        layoutFinsh.setVisibility(View.VISIBLE);
        layoutReset.setVisibility(View.VISIBLE);
        tvSecond.setVisibility(View.INVISIBLE);
        if (voiceTime < 10) {
            tvVoiceTime.setText("0" + voiceTime + "’’");
        } else {
            tvVoiceTime.setText(voiceTime + "’’");

        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        try {
            //停止刻录
            mMediaRecorder.stop();
            //释放麦克风占有
            mMediaRecorder.release();
            mMediaRecorder = null;
        } catch (RuntimeException e) {
            // MediaRecorder.stop throws when no valid audio has been captured, for example right
            // after start; the partial file is then deleted and the panel reset, so no broken clip
            // can be uploaded.
            Log.e(TAG, e.toString());
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            File file = new File(fileVoicePath);
            if (file.exists()) {
                file.delete();
            }
            fileVoicePath = "";
            resetRecordUi();
        }
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("CheckResult")
    @Override
    protected void setListener() {

        // The picker is limited to one image with cropping off; its result comes back in
        // onActivityResult under IMAGE_PICKER.
        addDisPosable(RxView.clicks(mImgGamePic)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    //选择图片
                    Intent intent = new Intent(IdentityGameAnchorActivity.this, ImageGridActivity.class);
                    //加入配置
                    ImagePicker.getInstance().setSelectLimit(1);
                    ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
                    ImagePicker.getInstance().setSaveRectangle(true);
                    ImagePicker.getInstance().setCrop(false);
                    startActivityForResult(intent, IMAGE_PICKER);
                }));

        addDisPosable(RxView.clicks(mTvIdentityStart)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The same button submits either path, chosen by the isModify extra read in
                    // initDataView.
                    if (isModify) {
                        modifySkill();
                    } else {
                        startIdentityGame();
                    }

                }));

        addDisPosable(RxView.clicks(mTvDanGrading)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> showDanGrading()));

        addDisPosable(RxView.clicks(mIvGameHover)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> PictureActivity.start(mContext,mImgCoverUrl)));

    }

    /**
     * Requires a week series and a picture. A local picture is compressed and uploaded, and
     * uploadSuccess then calls sumbitModift; a URL is reused directly through MODIFY_SKILL.
     */
    private void modifySkill() {
        if (TextUtils.isEmpty(weekSeries)) {
            ToastUtils.showToastShort("请选择接单周期");
            return;
        }
        if (TextUtils.isEmpty(mGamePicPath)) {
            ToastUtils.showToastShort("请选择图片");
            return;
        }
        if (!mGamePicPath.contains("http")) {
            List<String> list = new ArrayList<>();
            list.add(mGamePicPath);
            // Luban skips compressing files under 100 KB; the compressed or original file becomes
            // the single multipart part that the upload sends.
            Luban.with(IdentityGameAnchorActivity.this)
                    .load(list)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            mPartList = new ArrayList<>();
                            mPartList.add(MultipartBody.Part.createFormData("fileNames", StringUtils.hanzi2base64(file.getName()), RequestBody.create(MediaType.parse("image/jpg"), file)));

                            http(UPLOAD_FILE);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }).launch();
        } else {
            mUploadGamePic = mGamePicPath;
            http(MODIFY_SKILL);
        }
    }

    /**
     * Checks the screenshot, time, week series and, only when grades exist, the chosen grade.
     * Price is not checked here; http checks it when it builds the apply request after the
     * screenshot upload.
     */
    private void startIdentityGame() {
        if (mGamePicPath == null) {
            ToastUtils.showToastShort("请补全技能截图信息");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            ToastUtils.showToastShort("接单时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(weekSeries)) {
            ToastUtils.showToastShort("接单周期不能为空");
            return;
        }

        if (mDanBeans != null
                && !mDanBeans.isEmpty()
                && mSelectDanBean == null) {
            ToastUtils.showToastShort("请选择段位");
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(mGamePicPath);
        Luban.with(IdentityGameAnchorActivity.this)
                .load(list)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        mPartList = new ArrayList<>();
                        mPartList.add(MultipartBody.Part.createFormData("fileNames", StringUtils.hanzi2base64(file.getName()), RequestBody.create(MediaType.parse("image/jpg"), file)));

                        http(UPLOAD_FILE);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * The presenter is created once on first use. Each type code sends one request: grade list,
     * apply, screenshot upload or skill modification.
     */
    private void http(int type) {
        if (mAnchorGamePresenter == null) {
            mAnchorGamePresenter = new IdentityAnchorGamePresenter(this, this, this, this);
        }
        Map<String, Object> params = new HashMap();
        if (type == GET_DAN_GRADING) {
            //获取游戏段位分级
            params.put("gameId", mApplyGameId);
            mAnchorGamePresenter.getDanGrading(params);
        } else if (type == APPLY_GAME_ANCHOR) {
            if (mDanBeans != null && !mDanBeans.isEmpty()) {

                // Reached only after startIdentityGame has confirmed a grade is selected whenever
                // the list is non-empty.
                params.put("dan", mSelectDanBean.getId());
            }
            if (TextUtils.isEmpty(mPrice)) {
                ToastUtil.toastShortMessage("接单价格不能为空");
                return;
            }
            // For example, weekSeries "1,2,3" with time "10:00 - 22:00" becomes
            // "1,2,3|10:00-22:00".
            mOrdertime = weekSeries + "|" + time;
            mOrdertime = mOrdertime.replace(" ", "");
            params.put("gameId", mApplyGameId);
            params.put("orderTime", mOrdertime);
            params.put("price", mPrice);
            // The voice and its length are sent only when an uploaded URL exists; local-only
            // recordings are left out.
            if (!TextUtils.isEmpty(httpVoiceFilePath)) {
                params.put("voice", httpVoiceFilePath);
                params.put("voiceTime", voiceTime);
            }
            params.put("unit", mUnit);
            params.put("gameScreenshots", mUploadGamePic);
            mAnchorGamePresenter.applyGameAnchor(params);
        } else if (type == UPLOAD_FILE) {
            // The loading indicator shown here is closed in uploadSuccess.
            showLoading();
            //上传文件
            mAnchorGamePresenter.uploadFile(mPartList);
        } else if (type == MODIFY_SKILL) {
            sumbitModift();
        }
    }

    /**
     * Builds the modification as a JSON body instead of form params. It includes the grade only
     * when one was picked and always sends an empty attrList.
     */
    private void sumbitModift() {
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", mGameId);
        params.put("hid", mHid);
        if (mDanBeans != null && !mDanBeans.isEmpty() && mSelectDanBean != null) {

            params.put("dan", mSelectDanBean.getId());
        }
        mOrdertime = weekSeries + "|" + time;
        mOrdertime = mOrdertime.replace(" ", "");
        // This put replaces the gameId value put above, so the request carries mApplyGameId.
        params.put("gameId", mApplyGameId);
        params.put("orderTime", mOrdertime);
        params.put("price", mPrice);
        if (!TextUtils.isEmpty(httpVoiceFilePath)) {
            params.put("voice", httpVoiceFilePath);
            params.put("voiceTime", voiceTime);
        }
        params.put("unit", mUnit);
        params.put("gameScreenshots", mUploadGamePic);
        params.put("attrList", new ArrayList<>());

        mUpdateSkillModel.updateSkill(BuildParams.getInstance().getBodyByJson(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData baseData) {
                        // A code of 0 means accepted, and the screen closes; any other code shows
                        // the server message and the form stays open.
                        if (baseData.getCode() == 0) {
                            ToastUtils.showToastShort("提交成功耐心等待审核");
                            finish();
                        } else {
                            ToastUtils.showToastShort(baseData.getMsg());
                        }
                    }

                    @Override
                    public void error(BaseData baseData) {

                    }
                });
    }


    //游戏段位弹窗
    private void showDanGrading() {
        // Each call rebinds the layout. The list shows only when an adapter and grades exist;
        // otherwise a no-grade text is shown, and the reset and confirm views are always hidden.
        if (mMSelectDanGradingDialog == null) {
            mMSelectDanGradingDialog = NiceDialog.init();
        }
        mMSelectDanGradingDialog.setLayoutId(R.layout.dialog_game_attribute)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        RecyclerView recyclerView = holder.getView(R.id.dialog_attribute_rv);
                        TextView tvDanGradingNo = holder.getView(R.id.dialog_game_dan_grading_no);
                        holder.getView(R.id.dialog_attribute_re).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.dialog_attribute_confirm).setVisibility(View.INVISIBLE);

                        if (mGameDanGradingListAdapter != null
                                && mDanBeans != null
                                && !mDanBeans.isEmpty()) {
                            recyclerView.setAdapter(mGameDanGradingListAdapter);
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            tvDanGradingNo.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setHeight(FrameLayout.LayoutParams.MATCH_PARENT)
                .setWidth(320)  //宽度
                .setGravity(Gravity.RIGHT)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result code is handled; a missing intent or a different request code
        // shows a no-data toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first selected image is used, which matches the selection limit of 1
                // set before the picker opens.
                mGamePicPath = images.get(0).path;
                mImgGamePic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                PicUtils.showPic(mContext, mImgGamePic, mGamePicPath, 0);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void updateHeadImgSuccess(BaseData baseData) {

    }

    @Override
    public void reDanGrading(GameDanGradingInfo gameDanGradingInfo) {
        // Rebuilds the list on every response, so a repeated load cannot duplicate grades.
        mDanBeans = new ArrayList<>();
        List<GameDanGradingInfo.DataBean.DanBean> result = gameDanGradingInfo.getData().getDan();
        mImgCoverUrl = gameDanGradingInfo.getData().getCover();
        PicUtils.showPic(mContext, mIvGameHover, mImgCoverUrl, R.drawable.ic_default_dynamic);
        if (result != null && !result.isEmpty()) {
            mDanBeans.addAll(result);
            // The first grade returned by the server is dropped, so the adapter and the selection
            // check use only the rest.
            mDanBeans.remove(0);
            mGameDanGradingListAdapter = new GameDanGradingListAdapter(mContext, mDanBeans);
            mGameDanGradingListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // A tap stores the chosen grade, closes the dialog and shows the grade's attribute
                // text as the selection.
                mSelectDanBean = (GameDanGradingInfo.DataBean.DanBean) adapter.getItem(position);
                if (mMSelectDanGradingDialog != null) {
                    mMSelectDanGradingDialog.dismiss();
                }
                mTvDanGrading.setText(mSelectDanBean.getAttribute());
            });
        }
    }

    @Override
    public void uploadSuccess(UploadFilesResult uploadFilesResult) {
        List<String> result = uploadFilesResult.getData();
        // Only index 0 is kept; an empty result leaves mUploadGamePic unchanged before the flow
        // continues.
        for (int i = 0; i < result.size(); i++) {
            if (i == 0) {
                mUploadGamePic = result.get(i);
            }
        }
        closeLoading();
        // Continues the submit that started the upload: modification goes straight to
        // sumbitModift, and an application goes through http so its price check runs.
        if (isModify) {
            sumbitModift();
        } else {
            http(APPLY_GAME_ANCHOR);
        }
    }

    @Override
    public void applySuccess(BaseData baseData) {
        ToastUtils.showToastShort("申请成功");
        if (!isFinishing()) {
            // Result code 102 reports the successful application back to the activity that started
            // this screen.
            setResult(102);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        // A recorder still recording at destroy time is released without stop, which frees the
        // microphone.
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

        // The player is stopped if playing and always released. The countdown is cancelled first,
        // so no tick touches views after destroy.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * With isBaseOnWidth returning false, the screen-size library scales layouts against a design
     * height of 740 dp.
     */
    @Override
    public float getSizeInDp() {
        return 740;
    }

    /**
     * False makes getSizeInDp a height, not a width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
