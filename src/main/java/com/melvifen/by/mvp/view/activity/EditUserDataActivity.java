/*
 * Lets the user edit their profile (head image, nickname, signature, gender, birthday and photo
 * album) and sends the changes to the server. Stored values from LocalUserUtils are shown as
 * hints. Edits are written as text into the TextViews, and http(UPDATE_USER_INFO) sends the
 * non-empty ones through EditorUserInfoPresenter. A new head image comes back through
 * onActivityResult from the picker or cropper. It is uploaded with ChatRoomModel, and the returned
 * URL is then sent with updateHeadImg. The success callbacks copy what was sent into
 * LocalUserUtils and post refresh events on EventBus.
 */
package com.melvifen.by.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.datepicker.CustomDatePicker;
import com.p.component_base.datepicker.DateFormatUtils;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.DateUtils;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PhotoUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.UploadFilesResult;
import com.p.component_data.event.RefreshHomeEvent;
import com.p.component_data.event.RefreshUserEvent;
import com.p.component_retrofit.BuildParams;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yalantis.ucrop.UCrop;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.UserEditPhotoAlbumAdapter;
import com.melvifen.by.mvp.contract.UpdateHeadImgContract;
import com.melvifen.by.mvp.contract.UpdateUserInfoContract;
import com.melvifen.by.mvp.presenter.EditorUserInfoPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.model.ChatRoomModel;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑资料
 */

public class EditUserDataActivity extends BaseActivity implements UpdateUserInfoContract.UpdateUserView, UpdateHeadImgContract.UpdateHeadImgView {

    /**
     * Replaced with a fresh LocalUserUtils in initData, setImgData and the 400 and 500 result
     * branches before stored values are read again.
     */
    private LocalUserUtils mLocalUserUtils;
    private CustomTitleBar mCustomTitleBar;
    private ImageView mImgHead;
    private TextView mTvEditName, mTvEditSign, mTvGender, mTvAge, mTvConfirm;
    private CustomDatePicker mDatePicker;

    private ChatRoomModel mChatRoomModel;
    private EditorUserInfoPresenter mEditorUserInfoPresenter;
    /**
     * Set whenever a new head image is chosen and cleared when the upload fails. While it is
     * non-null, the success callbacks store url as the head portrait.
     */
    private File mHeadFile;
    /**
     * Birthday timestamp picked in selectBirthday. Zero means nothing was picked, so getHttpMap
     * leaves the birthday out.
     */
    private long mAge;

    // 昵称、签名、性别
    private String mNickName, mSsign, mGender;
    /**
     * First URL returned by the head upload, kept so the success callbacks can save it locally.
     */
    private String url;


    private TextView minePicsTv;
    private RecyclerView mRecyclerView;


    /**
     * Request code for the picker started in selectPhotos; onActivityResult checks it in the
     * RESULT_OK and RESULT_CODE_ITEMS branches.
     */
    private final int PIC_REQUEST_CODE = 23;


    @Override
    protected void initView() {
        mCustomTitleBar = findViewById(R.id.mCustomTitleBar);
        mImgHead = findViewById(R.id.edit_user_head);
        mTvEditName = findViewById(R.id.edit_user_name);
        mTvEditSign = findViewById(R.id.edit_user_sign);
        mTvGender = findViewById(R.id.edit_user_gender);
        mTvAge = findViewById(R.id.edit_user_age);
        mTvConfirm = findViewById(R.id.edit_user_confirm);

        minePicsTv = findViewById(R.id.mine_pics_tv);
        mRecyclerView = findViewById(R.id.mRecyclerView);


        mCustomTitleBar.setCenterText("编辑资料");
        // The left button closes the screen; the right button has no action.
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // Used by updateFile for the head image upload.
        mChatRoomModel = new ChatRoomModel();
    }

    @Override
    protected Activity getActivity() {
        return EditUserDataActivity.this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_user_data;
    }

    @Override
    protected void initData() {
        // Must exist before initHead, which reads the stored head portrait.
        mLocalUserUtils = new LocalUserUtils();

        // -1 means show the stored portrait URL rather than a drawable resource.
        initHead(-1);
        String nickName = mLocalUserUtils.getNickname();
        String signStr = mLocalUserUtils.getAutograph();
        // Stored values are set as hints, not text, so the text stays empty until the user changes
        // a field, and getHttpMap then sends only changed fields.
        mTvEditName.setHint(nickName);
        mTvEditSign.setHint(signStr);
        // 1 is shown as male and 2 as female; any other stored value leaves the gender hint unset.
        if (mLocalUserUtils.getGender() == 1) {
            mTvGender.setHint("男");
        } else if (mLocalUserUtils.getGender() == 2) {
            mTvGender.setHint("女");
        }
        String age = mLocalUserUtils.getBirthday();
        // The stored birthday string is shown as an age computed by DateUtils.getAge.
        if (!TextUtils.isEmpty(age))
            mTvAge.setHint(DateUtils.getAge(age));
        setImgData();
    }

    /**
     * Backing list shared with the album adapter; setImgData clears and refills it.
     */
    private List<String> imgList = new ArrayList<>();
    private UserEditPhotoAlbumAdapter albumAdapter;

    /**
     * Parses the stored album as a JSON array of strings; for example ["a.jpg","b.jpg"] gives two
     * cells in a four-column grid. When the stored value is empty the list is only cleared and no
     * new adapter is attached; otherwise each call attaches a new adapter.
     */
    private void setImgData() {
        imgList.clear();
        mLocalUserUtils = new LocalUserUtils();
        String photoAlbumList = mLocalUserUtils.getPhotoAlbumList();
        if (!TextUtils.isEmpty(photoAlbumList)) {
            Gson gson = new Gson();
            List<String> dataList = gson.fromJson(photoAlbumList, new TypeToken<List<String>>() {
            }.getType());
            if (dataList != null) {
                imgList.addAll(dataList);
            }
            albumAdapter = new UserEditPhotoAlbumAdapter(this, imgList);

            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            mRecyclerView.setAdapter(albumAdapter);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void setListener() {
        // Each click stream keeps only the first click in any 2 seconds, and its Disposable goes
        // to addDisPosable. For the head image, selectPhotos runs only if both storage and camera
        // permissions are granted.
        addDisPosable(RxView.clicks(mImgHead)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    selectPhotos();
                                } else {
                                    ToastUtils.showToastShort("请打开读取相册文件权限");
                                }
                            });
                }));

        addDisPosable(RxView.clicks(mTvEditName)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The child screen sets result code 400, which onActivityResult matches on
                    // resultCode to reload the nickname.
                    EditUserNameActivity.startActivity(this, 400);
                }));

        addDisPosable(RxView.clicks(mTvEditSign)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Result code 500 makes onActivityResult reload the signature.
                    EditUserSignActivity.startActivity(this, 500);
                }));
        addDisPosable(RxView.clicks(mTvGender)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    selectGender();
                }));
        addDisPosable(RxView.clicks(mTvAge)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    selectBirthday();
                }));
        addDisPosable(RxView.clicks(mTvConfirm)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Sends every field whose text is currently non-empty, together with a picked
                    // birthday.
                    http(UPDATE_USER_INFO);
                }));
        addDisPosable(RxView.clicks(minePicsTv)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Result code 300 makes onActivityResult rebuild the album grid.
                    MinePhotoAlbumActivity.startActivity(this, 300);
                }));
    }

    /**
     * Takes -1 for the stored portrait URL or any other value as an image resource id; either
     * image is drawn as a circle.
     */
    private void initHead(int resId) {
        if (resId == -1) {
            PicUtils.showPicWithCircle(mContext, mImgHead, mLocalUserUtils.getHeadPortrait() + "", 0);
        } else {
            PicUtils.showPicWithCircle(mContext, mImgHead, resId, 0);
        }
    }

    /**
     * Operation codes for http(): 0 uploads the head file and 1 sends the profile fields.
     */
    private final int UPLOAD_HEAD_IMG = 0, UPDATE_USER_INFO = 1;

    /**
     * Copies the shown texts into mNickName, mSsign and mGender so updateUserInfoSuccess later
     * saves exactly what was sent. For example, name "Tom", empty signature, gender "女" and mAge 0
     * give {nickname: Tom, gender: 2}.
     */
    private Map<String, Object> getHttpMap() {
        Map<String, Object> map = new HashMap<>();
        mNickName = (String) mTvEditName.getText();
        mSsign = (String) mTvEditSign.getText();
        mGender = (String) mTvGender.getText();

        if (!TextUtils.isEmpty(mNickName)) {
            map.put("nickname", mNickName);
        }
        if (!TextUtils.isEmpty(mSsign)) {
            map.put("autograph", mSsign);
        }
        if (!TextUtils.isEmpty(mGender)) {
            // Any non-empty gender text other than "男" is sent as 2.
            if (TextUtils.equals(mGender, "男")) {
                map.put("gender", 1);
            } else {
                map.put("gender", 2);
            }
        }
        if (mAge != 0) {
            map.put("birthday", mAge);
        }

        return map;
    }

    private void http(int code) {
        // Created on first use, with this activity as both the user view and the head image view.
        if (mEditorUserInfoPresenter == null) {
            mEditorUserInfoPresenter = new EditorUserInfoPresenter(this, this);
        }
        switch (code) {
            case UPLOAD_HEAD_IMG:
                updateFile();
                break;
            case UPDATE_USER_INFO:
                // The map is turned into a JSON request body by BuildParams.
                mEditorUserInfoPresenter.updateUserInfo(BuildParams.getInstance().getBodyByJson(getHttpMap()));
                break;
        }
    }

    /**
     * Requires mHeadFile to be set, which onActivityResult does before calling
     * http(UPLOAD_HEAD_IMG).
     */
    private void updateFile() {
        //显示加载框
        showLoading();

        List<MultipartBody.Part> filesPart = new ArrayList<>();
        File file = new File(mHeadFile.getPath());
        // A single multipart part under the form name "fileNames", whose file name is encoded with
        // hanzi2base64.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                "fileNames",
                StringUtils.hanzi2base64(file.getName()),
                RequestBody.create(MediaType.parse("audio/*"), file)
        );
        filesPart.add(filePart);
        mChatRoomModel.uploadFile(filesPart, new MySubscriber() {
            @Override
            public void next(BaseData data) {
                // Takes the first URL from the upload result as the new portrait and keeps it in
                // url for updateHeadImgSuccess.
                UploadFilesResult bean = (UploadFilesResult) data;
                url = bean.getData().get(0);
                Map<String, Object> map = new HashMap<>();
                map.put("headPortrait", url);
                // The presenter already exists here, because http created it before calling
                // updateFile.
                mEditorUserInfoPresenter.updateHeadImg(map);
            }

            // On upload failure the error is logged, the pending head file is dropped and the
            // head image request is not sent.
            @Override
            public void error(BaseData data) {
                Log.e("BaseData", data.toString());
                mHeadFile = null;
                ToastUtils.showToastShort("头像上传失败");
            }
        });
    }

    /**
     * Shows an input dialog, prefilled with the stored nickname, that writes the new name into
     * mTvEditName and submits the form.
     */
    private void updateName() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_input)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView title = (TextView) holder.getView(R.id.dialog_input_title);
                        title.setText("修改昵称");
                        final EditText content = (EditText) holder.getView(R.id.dialog_input_ed);
                        // The editor action counts as handled when there is no key event or the
                        // key is Enter; any other key returns false.
                        content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                // 编辑器动作监听
                                if (event == null) {
                                    return true;
                                } else {
                                    switch (event.getKeyCode()) {
                                        case KeyEvent.KEYCODE_ENTER:
                                            return true;
                                    }
                                }
                                return false;
                            }
                        });
                        content.setText(mLocalUserUtils.getNickname());
                        TextView sure = (TextView) holder.getView(R.id.dialog_input_tv_sure);
                        sure.setOnClickListener(v -> {
                            String name = content.getText().toString();
                            if (!TextUtils.isEmpty(name)) {
                                // Length is checked before newlines are replaced and the text is
                                // trimmed; for example "  Tom  " (7 characters) passes and is
                                // saved as "Tom".
                                if (name.length() <= 20) {
                                    name = name.replace("\n", " ").trim();
                                    mTvEditName.setText(name);
                                    // Sends the whole form, so other fields already edited go
                                    // along with the name.
                                    http(UPDATE_USER_INFO);
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.showToastShort("昵称不可为空或者长度不能超过20个字");
                                }
                            } else {
                                ToastUtils.showToastShort("昵称不可为空或者长度不能超过20个字");
                            }
                        });
                        holder.getView(R.id.dialog_input_tv_cancel).setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                    }
                })
                .setWidth(345)
                .show(getSupportFragmentManager());
    }

    private void updateSign() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_update_sign)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView title = (TextView) holder.getView(R.id.dialog_input_title);
                        title.setText("修改签名");
                        EditText content = (EditText) holder.getView(R.id.dialog_input_ed);
                        // The hint shows the stored signature, or a placeholder when none is
                        // stored.
                        content.setHint(TextUtils.isEmpty(mLocalUserUtils.getAutograph()) ? "设置签名" : mLocalUserUtils.getAutograph() + "");
                        TextView sure = (TextView) holder.getView(R.id.dialog_input_tv_sure);
                        sure.setOnClickListener(v -> {
                            String sign = content.getText().toString();
                            // Only empty input is rejected; there is no length limit here.
                            if (TextUtils.isEmpty(sign)) {
                                ToastUtils.showToastShort("签名不可为空");
                            } else {
                                mTvEditSign.setText(sign);
                                http(UPDATE_USER_INFO);
                                dialog.dismiss();
                            }
                        });
                        holder.getView(R.id.dialog_input_tv_cancel).setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                    }
                })
                .setWidth(345)
                .show(getSupportFragmentManager());
    }

    /**
     * Each gender choice sets the text and sends the update at once, from a dialog anchored to the
     * bottom.
     */
    private void selectGender() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_gender)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.getView(R.id.dialog_gender_boy).setOnClickListener(v -> {
                            mTvGender.setText("男");
                            http(UPDATE_USER_INFO);
                            dialog.dismiss();
                        });
                        holder.getView(R.id.dialog_gender_girl).setOnClickListener(v -> {
                            mTvGender.setText("女");
                            http(UPDATE_USER_INFO);
                            dialog.dismiss();
                        });
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .show(getSupportFragmentManager());
    }

    /**
     * Birthdays can be picked from 1971-01-01 up to now. The picker is built on the first call and
     * reused after that.
     */
    private void selectBirthday() {
        long beginTime = DateFormatUtils.str2Long("1971-01-01", false);
        long endTime = System.currentTimeMillis();
        if (mDatePicker == null) {
            // The lambda parameter shadows the field, hence this.mAge. The pick is shown as an age
            // and sent immediately.
            mDatePicker = new CustomDatePicker(this, mAge -> {
                // 回调接口，获得选中的时间
                this.mAge = mAge;
                LogUtils.e(TAG, "mAge-->" + this.mAge);
                mTvAge.setText(DateUtils.getAge(DateFormatUtils.long2Str(mAge, false)));
                http(UPDATE_USER_INFO);
            }, beginTime, endTime);

            mDatePicker.setCancelable(false);
            // 不显示时和分
            mDatePicker.setCanShowPreciseTime(false);
            // 不允许循环滚动
            mDatePicker.setScrollLoop(false);
            // 不显示滚动动画
            mDatePicker.setCanShowAnim(false);
        }
        // Each time it opens, the picker starts at the current date.
        mDatePicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
    }


    // 选择相册
    private void selectPhotos() {
        // Configures the shared ImagePicker for one image with a circular crop. The chosen item
        // comes back with RESULT_CODE_ITEMS.
        Intent intent = new Intent(this, ImageGridActivity.class);
        ImagePicker.getInstance().setSelectLimit(1);
        ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
        ImagePicker.getInstance().setSaveRectangle(true);
        ImagePicker.getInstance().setCrop(true);
        startActivityForResult(intent, PIC_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the date picker only if selectBirthday created it.
        if (mDatePicker != null) {
            mDatePicker.onDestroy();
        }
    }

    @Override
    public void updateUserInfoSuccess(BaseData data) {
        if (!TextUtils.isEmpty(mNickName))
            mLocalUserUtils.setNickname(mNickName);
        if (!TextUtils.isEmpty(mSsign))
            mLocalUserUtils.setAutograph(mSsign);
        if (!TextUtils.isEmpty(mGender)) {
            if (TextUtils.equals(mGender, "男")) {
                mLocalUserUtils.setGender(1);
            } else {
                mLocalUserUtils.setGender(2);
            }
        }
        if (mAge != 0)
            mLocalUserUtils.setBirthday(DateFormatUtils.long2Str(mAge, false));
        // Also saves the uploaded portrait URL if a head file is pending.
        if (mHeadFile != null) {
            mLocalUserUtils.setHeadPortrait(url);
            EventBus.getDefault().post(new RefreshHomeEvent());
        }
        // Posted on every success so other screens reload user data.
        EventBus.getDefault().post(new RefreshUserEvent(true));
        ToastUtil.toastShortMessage("修改成功");
    }

    @Override
    public void updateHeadImgSuccess(BaseData data) {
        if (mHeadFile != null) {
            mLocalUserUtils.setHeadPortrait(url);
            EventBus.getDefault().post(new RefreshHomeEvent());
        }
        EventBus.getDefault().post(new RefreshUserEvent(true));
        ToastUtil.toastShortMessage("修改成功");
    }

    private void startCrop(@NonNull Uri uri) {
        // Hands the picked image to the crop screen; its RESULT_OK arrives as UCrop.REQUEST_CROP.
        PhotoUtils.startCropHead(this, uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Branches first on resultCode: RESULT_OK by request code, then picker items, then the
        // codes 300, 400 and 500 set by the child screens.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    // requireNonNull throws if the crop returned no output URI.
                    String path = Objects.requireNonNull(UCrop.getOutput(data)).getPath();
                    PicUtils.showPicWithCircle(mContext, mImgHead, path, 0);
                    LogUtils.e(path);
                    // The head file must be set before http(UPLOAD_HEAD_IMG), because updateFile
                    // reads it.
                    mHeadFile = new File(path);
                    http(UPLOAD_HEAD_IMG);
                    break;
                case PIC_REQUEST_CODE:
                    // Only the first picked URI is cropped.
                    List<Uri> mObtain = Matisse.obtainResult(data);
                    Uri uri = mObtain.get(0);
                    startCrop(uri);
                    break;
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == PIC_REQUEST_CODE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // This local url shadows the field, which keeps holding the last upload result.
                String url = images.get(0).path;
                mHeadFile = new File(url);
                http(UPLOAD_HEAD_IMG);
                PicUtils.showPicWithCircle(mContext, mImgHead, url, 0);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == 300) {
            setImgData();
        } else if (resultCode == 400) {
            mLocalUserUtils = new LocalUserUtils();
            // The reloaded name is set as text, not as a hint, so a later confirm includes it.
            mTvEditName.setText(mLocalUserUtils.getNickname());
        } else if (resultCode == 500) {
            mLocalUserUtils = new LocalUserUtils();
            // The signature is set as text too, so the next update sends it.
            mTvEditSign.setText(mLocalUserUtils.getAutograph());
        }
    }

}
