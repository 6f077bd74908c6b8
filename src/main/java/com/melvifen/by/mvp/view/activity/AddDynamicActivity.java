/*
 * Lets the user write a post of text plus either pictures or one video, optionally tied to a
 * circle, and publishes it. On start it loads the circle list into a tag picker and preselects the
 * circle whose id came in the launch intent. A circle can also arrive later through an EventBus
 * event. Picked media comes back in onActivityResult and fills a three-column grid, whose trailing
 * "add" cell opens the picture or video picker. Publishing either sends the text directly, or
 * first uploads the media files and then sends the upload result with the text, closing the screen
 * when addDynamic is called back.
 */
package com.melvifen.by.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.PhotoUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.UploadFilesResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.ImageListAdapter;
import com.melvifen.by.mvp.contract.AddDynamicContract;
import com.melvifen.by.mvp.presenter.AddDynamicPresenter;
import com.melvifen.by.mvp.view.design.MultiLineEditView;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.bean.CircleTabListBean;
import com.melvifen.by.mvvm.event.DynamicEvent;
import com.melvifen.by.mvvm.event.SelectCircleEvent;
import com.melvifen.by.mvvm.model.ChatRoomModel;
import com.melvifen.by.mvvm.modelview.DynamicModeView;
import com.melvifen.by.mvvm.view.activity.dynamic.SelectChatRoomActivity;
import com.melvifen.by.mvvm.widget.EnterChatRoomProgressDialog;
import com.zhihu.matisse.Matisse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddDynamicActivity extends BaseActivity implements AddDynamicContract.AddDynamicView {

    /**
     * Longest accepted video in minutes; onActivityResult divides the player's duration in
     * milliseconds by 60000 before comparing.
     */
    private final int MAX_VIDEO_LENGTH = 3;
    /**
     * Largest accepted video in megabytes, compared with the size FileUtil reports for the picked
     * file.
     */
    private final int MAX_VIDEO_SIZE = 40;

    private final int ADD_DYNAMIC = 0;
    private final int ADD_IMG = 1;
    /**
     * Cap on pictures: the picker is asked for this number minus the pictures already shown.
     * setImgs applies the same limit as a literal 9 when deciding whether to re-append the
     * placeholder.
     */
    private static final int MAX_IMAGE_COUNT = 9;

    /**
     * Paths from the latest picture pick only; http uploads the grid's paths, not this list.
     */
    private List<String> mPicPaths = new ArrayList<>();
    /**
     * Path of the picked video (the picker is asked for one); when non-empty, the post is sent as
     * type 3.
     */
    private List<String> mVideoPaths = new ArrayList<>();
    private List<RequestBody> mMutilpartList;
    private List<String> mFilesName;
    private List<File> mFils;
    private StringBuilder mImgStrings;
    private MultiLineEditView mEdInput;
    private RecyclerView mRvImgs;
    private TextView mTvAddDynamic;
    private AddDynamicPresenter mAddDynamicPresenter;
    private ChatRoomModel mChatRoomModel;
    private TextView tvText;
    private ImageView ivCircleImg;
    private CircleTabListBean.DataBean mCircleDataBean;

    private EnterChatRoomProgressDialog mProgressDialog;
    /**
     * Captured when publishing starts and read again later by the upload callback.
     */
    private String mContent;
    private TagFlowLayout mTagFlowLayout;
    private LinearLayout layoutSelectCircle;
    /**
     * Circle id from the launch intent; 0 means none was passed and no circle is preselected.
     */
    private int circleId;
    private DynamicModeView mDynamicModeView;

    ImageListAdapter mImageListAdapter;

    @Override
    protected void initView() {
        mEdInput = bindViewById(R.id.add_ed_text_input);
        mRvImgs = bindViewById(R.id.add_rv_imgs);
        circleId = getIntent().getIntExtra("circleId", 0);
        mTvAddDynamic = getTvRight();
        mDynamicModeView = new DynamicModeView(getApplication());
        tvText = findViewById(R.id.tv_text);
        ivCircleImg = findViewById(R.id.iv_img);
        layoutSelectCircle = findViewById(R.id.layout_select_circle);
        // Runs when the circle list arrives; only a response with code 0 is acted on.
        mDynamicModeView.getCircleTabListBeanMutableLiveData().observe(this, new Observer<CircleTabListBean>() {
            @Override
            public void onChanged(CircleTabListBean circleTabListBean) {
                if (circleTabListBean.getCode()==0){
                    // With an id from the intent, the tag picker is hidden and the matching
                    // circle, if found, is shown as the selection.
                    if (circleId!=0){
                        mTagFlowLayout.setVisibility(View.GONE);
                        for (CircleTabListBean.DataBean dataBean : circleTabListBean.getData()) {
                            if (circleId==dataBean.getCircleId()){
                                mCircleDataBean = dataBean;
                                tvText.setText(mCircleDataBean.getCircleName());
                                PicUtils.showPic(ivCircleImg, mCircleDataBean.getCover());
                                layoutSelectCircle.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                    if (circleTabListBean.getData().size()==0){
                        findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
                    }

                    // Each circle becomes a tag with its cover and name. The adapter is set even
                    // when a circle was preselected, so the tags are ready if a null selection
                    // event shows the picker again.
                    mTagFlowLayout.setAdapter(new TagAdapter<CircleTabListBean.DataBean>(circleTabListBean.getData()) {

                        @Override
                        public View getView(FlowLayout parent, int position, CircleTabListBean.DataBean dataBean) {
                            LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.item_dynamic_chatroom, null, false);
                            TextView tvText = inflate.findViewById(R.id.tv_text);
                            ImageView viewById = inflate.findViewById(R.id.iv_img);
                            PicUtils.showPic(viewById, dataBean.getCover());
                            tvText.setText(dataBean.getCircleName());
                            return inflate;
                        }
                    });
                    // Picking a tag stores that circle for the post and swaps the picker for the
                    // selected-circle row.
                    mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            mCircleDataBean = circleTabListBean.getData().get(position);
                            tvText.setText(mCircleDataBean.getCircleName());
                            PicUtils.showPic(ivCircleImg, mCircleDataBean.getCover());
                            layoutSelectCircle.setVisibility(View.VISIBLE);
                            mTagFlowLayout.setVisibility(View.GONE);

                            return false;
                        }
                    });
                }
            }
        });
        // Requests the circle list with no parameters; the result reaches the observer above.
        mDynamicModeView.circleDynamic(new HashMap<>());
        mTvAddDynamic.setText("发布");
        mProgressDialog = new EnterChatRoomProgressDialog(this);
        mTvAddDynamic.setTextColor(ContextCompat.getColor(this, R.color.txt_ff));
        mTvAddDynamic.setBackgroundResource(R.drawable.shape_create_party);
        mTagFlowLayout = bindViewById(R.id.id_flowlayout);
        mChatRoomModel = new ChatRoomModel();

        // Opens the chat-room selection screen and passes the current circle id when one is
        // chosen.
        addClick(findViewById(R.id.select_chat_room),  new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(AddDynamicActivity.this, SelectChatRoomActivity.class);
                if (mCircleDataBean != null) {
                    intent.putExtra("circleId", mCircleDataBean.getCircleId());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        initFinishByImgLeft();
        bindTitleMiddle("");
        // Starts the grid with only the "add" placeholder.
        setImgs(null, true);
    }

    /**
     * Rebuilds the grid data. With isAdd, the new paths are appended to what is shown: grid [a, b,
     * add] plus [c] gives [a, b, c, add], and the placeholder is not re-added once nine paths are
     * shown. Without isAdd, the grid becomes exactly the given paths with no placeholder, which is
     * how a video thumbnail is shown alone. The first call only creates the adapter and ignores
     * isAdd.
     */
    private void setImgs(List<String> imgs, boolean isAdd){
        List<String> newList = new ArrayList<>();
        if (imgs != null) {
            newList.addAll(imgs);
        }
        newList.add("add");
        if (mImageListAdapter == null) {
            mImageListAdapter = new ImageListAdapter(this, newList);
            mRvImgs.setAdapter(mImageListAdapter);
            mRvImgs.setLayoutManager(new GridLayoutManager(this, 3));
            // Only the placeholder cell reacts, opening a dialog that chooses between the picture
            // and video pickers.
            mImageListAdapter.setOnItemClickListener((adapter, view, position) -> {
                if ("add".equals((String)adapter.getItem(position))) {
                    NiceDialog.init()
                            .setLayoutId(R.layout.dialog_select_picture_or_video)
                            .setConvertListener(new ViewConvertListener() {

                                @Override
                                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                    TextView tvPic = (TextView) holder.getView(R.id.dialog_tv_picture);
                                    TextView tvVideo = (TextView) holder.getView(R.id.dialog_tv_video);

                                    // Clicks are throttled to one per two seconds, and the dialog
                                    // is dismissed without waiting for the permission answer.
                                    addDisPosable(RxView.clicks(tvPic)
                                            .throttleFirst(2, TimeUnit.SECONDS)
                                            .subscribe(unit -> {
                                                new RxPermissions(AddDynamicActivity.this)
                                                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                                        .subscribe(aBoolean -> {
                                                            List<String> data = mImageListAdapter.getData();
                                                            if (aBoolean) {
                                                                // Pictures are picked only while the placeholder is
                                                                // present. The count is the room left: [a, b, add]
                                                                // holds two pictures, so 9 - 2 = 7 more may be
                                                                // chosen.
                                                                if ("add".equals(data.get(data.size() - 1))){
                                                                    int count = MAX_IMAGE_COUNT - (data.size() - 1);
                                                                    PhotoUtils.selectPhotos(AddDynamicActivity.this, count, PhotoUtils.REQUEST_PIC_CODE);
                                                                }
                                                            } else {
                                                                ToastUtils.showToastShort("同意权限才可以发布动态");
                                                            }
                                                        });
                                                dialog.dismiss();
                                            }));

                                    addDisPosable(RxView.clicks(tvVideo)
                                            .throttleFirst(2, TimeUnit.SECONDS)
                                            .subscribe(unit -> {
                                                // The video picker needs only storage access and
                                                // asks for a single item; its result returns with
                                                // REQUEST_VIDEO_CODE.
                                                new RxPermissions(AddDynamicActivity.this)
                                                        .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                                        .subscribe(aBoolean -> {
                                                            if (aBoolean) {
                                                                PhotoUtils.selectVideo(AddDynamicActivity.this, 1, PhotoUtils.REQUEST_VIDEO_CODE);
                                                            } else {
                                                                ToastUtils.showToastShort("同意权限才可以发布动态");
                                                            }
                                                        });
                                                dialog.dismiss();
                                            }));
                                }
                            })
                            .setMargin(20)
                            .show(getSupportFragmentManager());
                }
            });
        } else {
            List<String> data = mImageListAdapter.getData();
            if (isAdd) {
                data.remove("add");
                newList.remove("add");
                data.addAll(newList);
                if (data.size()<9){
                    data.add("add");
                }
                mImageListAdapter.setNewData(data);
            } else {
                newList.remove("add");
                data.remove("add");
                mImageListAdapter.setNewData(newList);
            }
        }
    }

    /**
     * Receives a circle chosen elsewhere through EventBus. A null choice clears the selection: the
     * tag picker shows again and the selected-circle row becomes invisible but keeps its space.
     */
    @Subscribe
    public void selectCircleEvent(SelectCircleEvent event) {
        mCircleDataBean = event.mDataBean;
        if (mCircleDataBean != null) {
            tvText.setText(mCircleDataBean.getCircleName());
            PicUtils.showPic(ivCircleImg, mCircleDataBean.getCover());
            layoutSelectCircle.setVisibility(View.VISIBLE);
            mTagFlowLayout.setVisibility(View.GONE);
        } else {
            mTagFlowLayout.setVisibility(View.VISIBLE);
            layoutSelectCircle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Collects a request body and a file name for each picked picture, or for the video when no
     * pictures were picked. Entries are added to whatever the lists already hold, so repeated
     * calls accumulate.
     */
    private void setPartList(){
        if ((mMutilpartList == null) || mFilesName == null) {
            mMutilpartList = new ArrayList<>();
            mFilesName = new ArrayList<>();
        }
        if (!(mPicPaths == null || mPicPaths.isEmpty())) {
            for (int i = 0; i < mPicPaths.size(); i++) {
                String filePath = mPicPaths.get(i);
                File file = new File(filePath);
                mFilesName.add(file.getName());
                mMutilpartList.add(RequestBody.create(MediaType.parse("image/jpg"), file));
            }
        } else if (!(mVideoPaths == null || mVideoPaths.isEmpty())) {
            File file = new File(mVideoPaths.get(0));
            mFilesName.add(file.getName());
            mMutilpartList.add(RequestBody.create(MediaType.parse("video/mp4"), file));
        }
    }

    @Override
    protected void setListener() {
        // Publishing is throttled to one click per two seconds.
        addDisPosable(RxView.clicks(mTvAddDynamic)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    startAddDynamic();
                }));
    }

    private void startAddDynamic(){
        mContent = mEdInput.getContentText();
        // Without a video, a grid of size 1 holds only the placeholder. The post is refused only
        // when the text is empty as well.
        if (TextUtils.isEmpty(mContent) && mVideoPaths.isEmpty() && mImageListAdapter.getData().size()==1) {
            ToastUtil.toastShortMessage("动态内容不能为空");
            return;
        }
        setPartList();
        http(ADD_DYNAMIC);
    }

    /**
     * Sends type 3 when a video is picked, 2 when the grid holds any picture, otherwise 1. Type 1
     * goes straight to the presenter without the progress dialog. Types 2 and 3 first upload the
     * files as multipart parts, and the callback then sends the text, the type and the upload
     * result's data as imgList. Only ADD_DYNAMIC is handled.
     */
    private void http(int type){
        if (mAddDynamicPresenter == null) {
            mAddDynamicPresenter = new AddDynamicPresenter(this);
        }
        Map<String, String> map = new HashMap<>();
        if (type == ADD_DYNAMIC) { //添加动态
            // A copy of the grid data, so removing the placeholder leaves the adapter untouched.
            List<String> images = new ArrayList<>(mImageListAdapter.getData());
            List<MultipartBody.Part> list = new ArrayList<>();
            images.remove("add");
            int typeMap;
            if (!mVideoPaths.isEmpty()) {
                typeMap = 3;
            }else if (images.size() != 0) {
                typeMap = 2;
            }else {
                typeMap = 1;
            }

            if (typeMap == 1) {
                Map<String, Object> dynamicMap = new HashMap<>();
                dynamicMap.put("content", mContent);
                dynamicMap.put("type", "1");
                // circleId is sent, as a string, only when a circle is chosen.
                if (mCircleDataBean != null) {
                    dynamicMap.put("circleId", mCircleDataBean.getCircleId() + "");
                }
                mAddDynamicPresenter.addDynamic(dynamicMap);
                return;
            }else {
                if (typeMap == 2) {
                    // Pictures are taken from the grid, so pictures kept from earlier picks are
                    // uploaded too; for a video, the video file is sent, not its thumbnail. Each
                    // part uses the form field "fileNames" and the file name passed through
                    // StringUtils.hanzi2base64.
                    for (String imgePath : images) {
                        File file = new File(imgePath);
                        list.add(MultipartBody.Part.createFormData("fileNames", StringUtils.hanzi2base64(file.getName()), RequestBody.create(MediaType.parse("audio/*"), file)));
                    }
                }else {
                    for (String videoPath : mVideoPaths) {
                        File file = new File(videoPath);
                        list.add(MultipartBody.Part.createFormData("fileNames", StringUtils.hanzi2base64(file.getName()), RequestBody.create(MediaType.parse("audio/*"), file)));
                    }
                }
            }

            // The dialog is closed by error on failure, or by addDynamic on success.
            EnterChatRoomProgressDialog.show(mProgressDialog, this);
            mChatRoomModel.uploadFile(list, new MySubscriber() {
                @Override
                public void next(BaseData baseData) {
                    // typeMap comes from the enclosing scope; it is assigned exactly once in the
                    // branches above, so it is effectively final.
                    UploadFilesResult uploadFilesResult = (UploadFilesResult) baseData;
                    Map<String, Object> dynamicMap = new HashMap<>();
                    dynamicMap.put("content", mContent);
                    dynamicMap.put("imgList", uploadFilesResult.getData());
                    dynamicMap.put("type", typeMap + "");
                    if (mCircleDataBean != null) {
                        dynamicMap.put("circleId", mCircleDataBean.getCircleId() + "");
                    }
                    mAddDynamicPresenter.addDynamic(dynamicMap);
                }

                @Override
                public void error(BaseData baseData) {
                    Log.e("BaseData", baseData.toString());
                    EnterChatRoomProgressDialog.dissmiss(mProgressDialog);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }
    }

    /**
     * Any result other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoUtils.REQUEST_PIC_CODE) {
                // Picture and video posts exclude each other, so a picture pick drops any video
                // and is appended to the grid.
                mVideoPaths.clear();
                mPicPaths = Matisse.obtainPathResult(data);
                setImgs(mPicPaths, true);
            } else if (requestCode == PhotoUtils.REQUEST_VIDEO_CODE) {
                // A video pick drops the picture paths, then the video is checked for size and
                // length before its first frame replaces the grid.
                mPicPaths.clear();
                mVideoPaths = Matisse.obtainPathResult(data);
                String sd_Path = mVideoPaths.get(0);
                // size type 3: megabytes
                double size = FileUtil.getFileOrFilesSize(sd_Path, 3);
                Bitmap b;
                // Over the limit, for example 41 MB against 40, the pick is discarded with a toast
                // and the grid is left as it was.
                if (size > MAX_VIDEO_SIZE) {
                    mVideoPaths.clear();
                    ToastUtils.showToastLong("不可以上传大小超过" + MAX_VIDEO_SIZE + "MB的视频");
                    return;
                }
                MediaPlayer mPlay = new MediaPlayer();
                try {
                    mPlay.setDataSource(sd_Path);
                    mPlay.prepare();
                    int msec = mPlay.getDuration();
                    // A duration of 0 skips the check. 200000 ms is about 3.33 minutes and is
                    // rejected; 180000 ms is exactly 3 and passes. If the player cannot prepare
                    // the file, the error is only logged and the video is kept.
                    if (msec != 0) {
                        if (((float) msec / (1000 * 60)) > MAX_VIDEO_LENGTH) {
                            mVideoPaths.clear();
                            ToastUtils.showToastLong("不可以上传时长超过" + MAX_VIDEO_LENGTH + "分钟的视频");
                            return;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including the early return above.
                    mPlay.release();
                }
                MediaMetadataRetriever mMetaRetriever;
                mMetaRetriever = new MediaMetadataRetriever();
                mMetaRetriever.setDataSource(sd_Path);
                // The sync frame closest to the start becomes the thumbnail; it is saved to a file
                // whose path goes into the grid.
                b = mMetaRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);//视频背景；
                String sbPath = FileUtil.saveBitmap("", b);
                try { mMetaRetriever.release(); } catch (IOException e) { e.printStackTrace(); }
                b.recycle();
                List<String> list = new ArrayList<>();
                list.add(sbPath);
                // Clearing the data first and passing isAdd false leaves only the thumbnail, with
                // no "add" cell, so the picker cannot be opened while a video is chosen.
                mImageListAdapter.getData().clear();
                setImgs(list, false);
            }
        }
    }

    /**
     * Success callback: closes the progress dialog, posts a DynamicEvent on EventBus, shows a
     * toast and finishes unless the screen is already finishing.
     */
    @Override
    public void addDynamic(BaseData baseData) {
        EnterChatRoomProgressDialog.dissmiss(mProgressDialog);
        EventBus.getDefault().post(new DynamicEvent());
        ToastUtils.showToastShort("动态发布成功");
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_dynamic;
    }
}
