/*
 * Shows and edits one chat room's settings. On start it requests the room details and the admin
 * count, fills the name, greeting, background and logo views, and wires entry points to
 * sub-screens for name, greeting, background, admins, muted users, blacklist, logs and money
 * history. Results from those sub-screens come back through onActivityResult and change the shared
 * fields bgdid and cover or the two text views. updateChatRoom builds the save request from
 * whatever those fields and views hold at that moment. A new logo is therefore uploaded first, and
 * the upload observer stores the returned URL in cover before it sends the save.
 */
package com.melvifen.by.mvvm.view.activity.chatroom;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PhotoUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.ChatRoomInfo;
import com.p.component_data.bean.UploadFilesResult;
import com.p.component_retrofit.BuildParams;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityRoomManageBinding;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.ChatRoomManagerInfoBean;
import com.melvifen.by.mvvm.model.ChatRoomModel;
import com.melvifen.by.mvvm.modelview.RoomManageModelView;
import com.zhihu.matisse.Matisse;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RoomManageActivity extends MyBaseActivity {


    /**
     * Extra keys read back in initViews; the room id travels as an int and the stream id as a
     * String.
     */
    private static final String INTENT_ROOM_ID = "roomId";
    private static final String INTENT_STREAM_ROOM_ID = "streamId";//房间stream号
    private ActivityRoomManageBinding binding;
    /**
     * Background id sent as bgdid. It comes from the room details and is replaced by the value the
     * background picker returns.
     */
    private int bgdid;//房间背景
    /**
     * Logo URL sent as cover. It starts as the server value and is replaced by the first URL of
     * each upload result.
     */
    private String cover;//房间logo
    /**
     * Local path of the last cropped logo. It stays null until a crop succeeds, and the save
     * button checks for null to decide whether to upload.
     */
    private String filePat;
    /**
     * These request codes route onActivityResult; the crop result arrives separately under
     * UCrop.REQUEST_CROP.
     */
    private final int PIC_REQUEST_CODE = 23;//选择房间图片
    private final int BACKGROUND_IMG_REQUEST_CODE = 24;//房间背景
    private final int UPDATE_ROOM_NAME = 25;//修改房间名
    private final int UPDATE_ROOM_GREETING = 26;//修改房间欢迎语
    private int roomId;
    private RoomManageModelView mRoomManageModelView;
    private ChatRoomModel mChatRoomModel = new ChatRoomModel();

    /**
     * A null requestCode starts the screen plainly. Any other value makes the caller receive
     * onActivityResult with that code. No stream id is passed, so streamId stays null.
     */
    public static void startActivity(@NonNull Activity activity, int roomId, @Nullable Integer requestCode) {
        Intent intent = new Intent(activity, RoomManageActivity.class);
        intent.putExtra(INTENT_ROOM_ID, roomId);
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Only forwarded to the admin list screen.
     */
    private String streamId;

    public static void startActivity(@NonNull Activity activity, int roomId, String streamId, @Nullable Integer requestCode) {
        Intent intent = new Intent(activity, RoomManageActivity.class);
        intent.putExtra(INTENT_ROOM_ID, roomId);
        intent.putExtra(INTENT_STREAM_ROOM_ID, streamId);
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_room_manage;
    }

    @Override
    protected void initViews() {
        // Falls back to -1 when the extra is absent, and -1 is then sent as the room id in every
        // request.
        roomId = getIntent().getIntExtra(INTENT_ROOM_ID, -1);
        streamId = getIntent().getStringExtra(INTENT_STREAM_ROOM_ID);
        binding = (ActivityRoomManageBinding) dataBinding;
        mRoomManageModelView = new RoomManageModelView(getApplication());
        binding.mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();

            }

            @Override
            public void rightClick() {

            }
        });
        binding.mCustomTitleBar.setCenterText("房间管理");
        //获取房间信息
        getRoomInfo();

        // Upload results land here. The first returned URL becomes the logo and a full save
        // follows, so both a fresh crop and the save button end in updateChatRoom. get(0) expects
        // at least one URL in the result.
        mRoomManageModelView.getFilesResultMutableLiveData().observe(this, new Observer<UploadFilesResult>() {
            @Override
            public void onChanged(UploadFilesResult uploadFilesResult) {
                cover = uploadFilesResult.getData().get(0);
                updateChatRoom();
            }
        });


        // Fires for every successful save, whether it was sent directly or after an upload.
        mRoomManageModelView.getBaseDataMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData baseData) {
                ToastUtils.showToastLong("修改成功");
            }
        });
    }




    /**
     *  cover是房间logo
     *  background是房间背景图
     */
    private void updateChatRoom() {
        // Reads the current view text, because the name and greeting sub-screens only update these
        // views and nothing else.
        String theme = binding.roomNameEdt.getText().toString();
        String greeting = binding.welcomeContentTv.getText().toString();

        Map<String, Object> map = new HashMap<>();
        map.put("roomid", roomId);
        map.put("theme", theme);
        map.put("bgdid", bgdid);
        map.put("greeting", greeting);
        map.put("cover", cover);

        // The map is sent as a JSON body; for room 12 with background 3 it carries roomid 12,
        // bgdid 3, plus the current theme, greeting and cover.
        mRoomManageModelView.updateChatRoom(BuildParams.getInstance().getBodyByJson(map));
    }

    private void getRoomInfo() {
        // The request goes out before the observer is registered. LiveData replays its latest
        // value to a newly active observer, so the result is still delivered.
        mRoomManageModelView.roomDetails(roomId);
        mRoomManageModelView.getmChatRoomInfo().observe(this, new Observer<ChatRoomInfo>() {
            @Override
            public void onChanged(ChatRoomInfo info) {
                setRoomInfo(info);
            }
        });
        // The admin count comes from a separate model call, not from the room details.
        getList();
    }

    private void setRoomInfo(ChatRoomInfo info) {

        // Until this runs, bgdid is 0 and cover is null, and a save would send those values.
        bgdid = info.getData().getBgdid();
        cover = info.getData().getCover();
        binding.roomNameEdt.setText(info.getData().getTheme());
        binding.welcomeContentTv.setText(info.getData().getGreeting());
        PicUtils.showPic(binding.backgroundIv.getContext(), binding.backgroundIv, info.getData().getBackground());
        PicUtils.showPic(binding.roomImg.getContext(), binding.roomImg, info.getData().getCover());


    }

    @Override
    protected void initData() {

    }

    /**
     * Every click stream uses throttleFirst(2, SECONDS), so taps within two seconds of the first
     * are dropped. The subscriptions are handed to addDisPosable.
     */
    @Override
    protected void setListener() {
        //返回
        addDisPosable(RxView.clicks(getImgLeft())
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    finish();
                    hideInputKeyboard(getImgLeft());
                }));

        //修改房间名
        addDisPosable(RxView.clicks(binding.roomNameLl)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> ChatRoomUpdateRoomNameActivity.startActivity(RoomManageActivity.this, roomId, binding.roomNameEdt.getText().toString(), UPDATE_ROOM_NAME)));

        //修改房间欢迎语
        addDisPosable(RxView.clicks(binding.welcomeContentLl)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> ChatRoomUpdateRoomGreetingActivity.startActivity(RoomManageActivity.this, roomId, binding.welcomeContentTv.getText().toString(), UPDATE_ROOM_GREETING)));


        //选择房间背景
        addDisPosable(RxView.clicks(binding.toSelectBackgroundLl)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> SelectRoomBackgroundActivity.startActivity(RoomManageActivity.this, roomId, BACKGROUND_IMG_REQUEST_CODE)));


        //选择房间图片
        addDisPosable(RxView.clicks(binding.roomImg)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    RxPermissions rxPermission = new RxPermissions(RoomManageActivity.this);
                    // RxPermissions emits true only when both storage and camera are granted. Any
                    // denial shows the toast instead of opening the picker.
                    rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    selectPhotos();
                                } else {
                                    ToastUtils.showToastShort("请打开读取相册文件权限");
                                }
                            });

                }));

        //保存
        addDisPosable(RxView.clicks(getTvRight())
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    hideInputKeyboard(getImgLeft());
                    // With no cropped image the save goes out at once. Otherwise the file is
                    // uploaded, and the upload observer sends the save once the URL arrives.
                    if (filePat == null) {
                        updateChatRoom();
                    } else {
                        mRoomManageModelView.uploadFile(filePat);
                    }
                }));

        //管理员列表
        addDisPosable(RxView.clicks(binding.toAdminListLl)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> AdminListManagerActivity.startActivity(RoomManageActivity.this, roomId, streamId, null)));

        //禁言
        addDisPosable(RxView.clicks(binding.layoutBan)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The muted-user and blacklist screens share one activity. Both get the room
                    // id as a String, and the blacklist adds type 1 to tell them apart.
                    Intent intent = new Intent(getActivity(), ForbiddenWordActivity.class);
                    intent.putExtra("roomId", roomId + "");
                    startActivity(intent);
                }));

        //黑名单
        addDisPosable(RxView.clicks(binding.layoutBlackList)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(getActivity(), ForbiddenWordActivity.class);
                    intent.putExtra("roomId", roomId + "");
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }));

        //房间日志
        addDisPosable(RxView.clicks(binding.layoutRoomLog)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The log screen reads roomId with getStringExtra, so it must be sent as a
                    // String here.
                    Intent intent = new Intent(getActivity(), RoomManagerLogActivity.class);
                    intent.putExtra("roomId", roomId + "");
                    startActivity(intent);
                }));

        //历史流水明细
        addDisPosable(RxView.clicks(binding.historyMoneyLl)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> ChatHistoryMoneyDetailActivity.startActivity(getActivity(), roomId, null)));

    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // This request uses the key roomId, while the update request uses roomid.
        map.put("roomId", roomId);
        mChatRoomModel.chatRoomItem(map, new MySubscriber() {

            @Override
            public void next(BaseData baseData) {
                // The cast assumes this call always yields a ChatRoomManagerInfoBean.
                ChatRoomManagerInfoBean bean = (ChatRoomManagerInfoBean) baseData;
                // Appending "" makes setText take text; an int argument would be looked up as a
                // resource id.
                binding.tvCount.setText(bean.getData().getCount() + "");
            }

            // Errors are ignored, so the count keeps its layout text.
            @Override
            public void error(BaseData baseData) {

            }
        });
    }

    private void selectPhotos() {
        // Limits the picker to one photo; the result returns under PIC_REQUEST_CODE.
        PhotoUtils.selectPhotos(this, 1, PIC_REQUEST_CODE);
    }

    /**
     * 裁剪图片
     */

    private void startCrop(@NonNull Uri uri) {
        // The crop result returns under UCrop.REQUEST_CROP.
        PhotoUtils.startCropHead(this, uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the fields keep their previous values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PIC_REQUEST_CODE:
                    // Only the first selected image is used and passed on to cropping.
                    Uri mUri = Matisse.obtainResult(data).get(0);
                    startCrop(mUri);
                    break;
                case UCrop.REQUEST_CROP:
                    // requireNonNull throws if UCrop returns no output URI.
                    filePat = Objects.requireNonNull(UCrop.getOutput(data)).getPath();
                    PicUtils.showPic(mContext, binding.roomImg, filePat, 0);
                    // Uploading right after the crop means a new logo is saved without pressing
                    // save, through the upload observer.
                    mRoomManageModelView.uploadFile(filePat);
                    LogUtils.e(filePat);
                    break;
                case BACKGROUND_IMG_REQUEST_CODE:
                    // bgdid becomes -1 if the picker returns no id, and the room is saved
                    // immediately with that value.
                    bgdid = data.getIntExtra("bgdid", -1);
                    String background = data.getStringExtra("background");
                    PicUtils.showPic(binding.backgroundIv.getContext(), binding.backgroundIv,background);
                    updateChatRoom();
                    break;
                case UPDATE_ROOM_NAME:
                    // Only the view changes here. The next updateChatRoom call sends the new name,
                    // and the greeting below works the same way.
                    String roomName = data.getStringExtra("roomName");
                    binding.roomNameEdt.setText(roomName);
                    break;
                case UPDATE_ROOM_GREETING:
                    String greetingStr = data.getStringExtra("greeting");
                    binding.welcomeContentTv.setText(greetingStr);
                    break;
            }


        }
    }


}
