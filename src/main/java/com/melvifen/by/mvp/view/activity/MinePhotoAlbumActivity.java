/*
 * Lets the user edit a photo album of at most Max_img_size images. The saved list is read from
 * LocalUserUtils as JSON and shown in a three-column grid with a trailing add slot, and the user
 * can drag to reorder, delete, or pick new photos. Picked photos are compressed with Luban off the
 * main thread before they join imgList. Saving first uploads the local files through the
 * presenter, then uploadSuccess swaps the returned URLs into imgList, then the non-empty entries
 * are sent as photoAlbumList. Every step reads and changes imgList, the list handed to the
 * adapter, and each change is followed by a notify call.
 */
package com.melvifen.by.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.PhotoUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.UploadFilesResult;
import com.p.component_retrofit.BuildParams;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.UserPhotoAlbumAdapter;
import com.melvifen.by.mvp.contract.UpdateUserInfoContract;
import com.melvifen.by.mvp.contract.UploadFileContract;
import com.melvifen.by.mvp.presenter.MinePhotoAlbumPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.zhihu.matisse.Matisse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * Holds up to Max_img_size photos. imgList keeps local paths and uploaded URLs in display order, plus
 * a trailing "" placeholder whenever there are fewer than Max_img_size photos. Much of the code
 * below relies on that placeholder being the last entry.
 */
public class MinePhotoAlbumActivity extends BaseActivity implements UploadFileContract.UploadFileView, UpdateUserInfoContract.UpdateUserView {
    private CustomTitleBar mCustomTitleBar;
    private TextView rightTv;
    private RecyclerView mRecyclerView;
    private UserPhotoAlbumAdapter adapter;
    /**
     * Built by updateUserInfoPhoto and kept in a field so that updateUserInfoSuccess can store
     * exactly the list the server accepted.
     */
    private List<String> photoAlbumList;
    /**
     * Caps the album size; it also decides whether the "" add slot is present and is the second
     * number in the title.
     */
    private static final int Max_img_size = 9;
    private List<String> imgList = new ArrayList<>();
    /**
     * Raw paths returned by Matisse for the last pick, before compression.
     */
    private List<String> mPicPaths;
    /**
     * Shared by selectPhotos and onActivityResult so that only results from the photo picker are
     * handled.
     */
    private final int PIC_REQUEST_CODE = 23;
    private LocalUserUtils mLocalUserUtils;

    private MinePhotoAlbumPresenter presenter;

    /**
     * With a null requestCode the caller gets no result; otherwise it receives result code 300
     * after a successful save.
     */
    public static void startActivity(Activity activity, Integer requestCode) {
        Intent intent = new Intent(activity, MinePhotoAlbumActivity.class);
        if (requestCode == null)
            activity.startActivity(intent);
        else
            activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_photo_album;
    }

    @Override
    protected void initData() {

    }

    /**
     * The order matters: imgList is filled before the title reads its size and before
     * initRecyclerView appends the placeholder, so the title counts only real photos (4 stored
     * photos give 4 and 9).
     */
    @Override
    protected void initView() {
        mLocalUserUtils = new LocalUserUtils();
        String localUserPhotoAlbum = mLocalUserUtils.getPhotoAlbumList();
        if (!TextUtils.isEmpty(localUserPhotoAlbum)) {
            Gson gson = new Gson();
            // Parses a JSON string array; a null parse result leaves imgList empty, so the screen
            // shows only the add slot.
            List<String> list = gson.fromJson(localUserPhotoAlbum, new TypeToken<List<String>>() {
            }.getType());
            if (list != null)
                imgList.addAll(list);
        }
        if (presenter == null) {
            presenter = new MinePhotoAlbumPresenter();
            presenter.setUploadFileView(this, this);
        }
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mCustomTitleBar = findViewById(R.id.mCustomTitleBar);
        mCustomTitleBar.setCenterText(getString(R.string.photo_album_size, imgList.size(), Max_img_size));
        mCustomTitleBar.setRightText("保存");
        rightTv = mCustomTitleBar.getTvRight();
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                saveImage();
            }
        });
        initRecyclerView();
    }

    /**
     * Drag-only callback, because the swipe flags are 0 and onSwiped does nothing; long press
     * starts the drag.
     */
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags = 0;
            //设置recyclerView的布局管理器有GridLayoutManager,LinearLayoutManager,StaggeredGridLayoutManager三种
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {//网格的拖动
                // The grid used here gets all four drag directions, so a photo can move across
                // rows as well as within one.
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {//线性
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // A move from or onto the last position is refused while that position is the empty
            // add slot, which keeps the slot at the end; with a full album (9 photos, no slot) the
            // last photo moves freely.
            if (fromPosition == imgList.size() - 1 ||//fromPosition是最后一项
                    toPosition == imgList.size() - 1) {//toPosition是最后一项
                if (TextUtils.isEmpty(imgList.get(imgList.size() - 1))) {//最后一项是添加图片占位时不能拖动
                    return false;
                }
            }
            // Adjacent swaps shift the items in between by one: moving 0 to 3 swaps (0,1), (1,2),
            // (2,3), so the dragged item lands at 3 and items 1 to 3 move left, matching
            // notifyItemMoved.
            if (fromPosition < toPosition) {
                // 分别把中间所有的item的位置重新交换
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(imgList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(imgList, i, i - 1);
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle state, meaning a drag has begun, triggers a 70 ms vibration as
            // feedback.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                //获取系统震动服务//震动70毫秒
                Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                vib.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    });

    /**
     * The placeholder is appended only when there is room, so a full album of 9 has no add slot;
     * setCanSaveImage and the title counts below assume this.
     */
    private void initRecyclerView() {
        if (imgList.size() < Max_img_size) {
            imgList.add("");
        }
        setCanSaveImage();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new UserPhotoAlbumAdapter(MinePhotoAlbumActivity.this, imgList);
        mRecyclerView.setAdapter(adapter);
        helper.attachToRecyclerView(mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                //选择图片库的权限
                if (i == imgList.size() - 1) {
                    if (TextUtils.isEmpty(imgList.get(i))) {
                        RxPermissions rxPermissions = new RxPermissions(MinePhotoAlbumActivity.this);
                        rxPermissions
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                )
                                .subscribe(granted -> {
                                    if (granted) {
                                        selectPhotos();
                                    } else {
                                        ToastUtils.showToastShort("请打开读取相册文件权限");
                                    }
                                });
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                if (view.getId() == R.id.del_img_iv) {
                    // If the list was full before the delete, it now has no add slot, so one is
                    // appended: 9 photos minus one leaves 8 entries, the last non-empty, and a ""
                    // is added, so the title shows 8.
                    imgList.remove(i);
                    if (imgList.size() < Max_img_size && !TextUtils.isEmpty(imgList.get(imgList.size() - 1))) {
                        imgList.add("");
                    }
                    setCanSaveImage();
                    bindTitleMiddle(getString(R.string.photo_album_size, imgList.size() - 1, Max_img_size));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void selectPhotos() {
        // Passes the remaining capacity to the picker: 5 photos plus the slot give size 6, so 9 -
        // (6 - 1) = 4 more may be picked.
        PhotoUtils.selectPhotos(this, Max_img_size - (imgList.size() - 1), PIC_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PIC_REQUEST_CODE) {
            mPicPaths = Matisse.obtainPathResult(data);
            // The add slot is dropped first so that the new photos are appended after the existing
            // ones; it is put back afterwards if there is still room.
            imgList.remove(imgList.size() - 1);
            // observeOn(io) makes the blocking Luban.get() compression run off the main thread;
            // the results return to the main thread before imgList and the adapter are touched.
            Flowable.just(mPicPaths)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(@NonNull List<String> list) throws Exception {
                            return Luban.with(MinePhotoAlbumActivity.this).load(list).get();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> list) throws Exception {
                            for (File file : list) {
                                imgList.add(file.getPath());
                            }
                            // The title count excludes the slot only when one is present: 6 photos
                            // plus 3 picked give 9 entries, no slot is added, and the title shows
                            // 9.
                            if (imgList.size() < Max_img_size) {
                                imgList.add("");
                                bindTitleMiddle(getString(R.string.photo_album_size, imgList.size() - 1, Max_img_size));
                            } else {
                                bindTitleMiddle(getString(R.string.photo_album_size, imgList.size(), Max_img_size));
                            }
                            setCanSaveImage();
                            adapter.notifyDataSetChanged();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On a compression failure the picked photos are dropped and only the
                            // add slot is restored.
                            if (imgList.size() < Max_img_size) {
                                imgList.add("");
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * A size of 1 means only the add slot remains, so saving is disabled and its text dimmed; 1
     * photo plus the slot (size 2) enables it.
     */
    private void setCanSaveImage() {
        if (imgList.size() - 1 == 0) {
            rightTv.setEnabled(false);
            rightTv.setTextColor(ContextCompat.getColor(MinePhotoAlbumActivity.this, R.color.c_ffffff_30));
        } else {
            rightTv.setEnabled(true);
            rightTv.setTextColor(ContextCompat.getColor(MinePhotoAlbumActivity.this, R.color.c_ffffff_90));
        }
    }


    /**
     * Entries that start with "http" are already on the server; only local paths become parts, and
     * the add slot is skipped because it is empty.
     */
    private void saveImage() {
        if (imgList.size() - 1 == 0)
            return;
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            // Entries starting with "http" count as already uploaded. Only local paths are sent,
            // each as a "fileNames" part.
            if (!imgList.get(i).startsWith("http") && !TextUtils.isEmpty(imgList.get(i))) {
                File file = new File(imgList.get(i));
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                parts.add(MultipartBody.Part.createFormData("fileNames", StringUtils.hanzi2base64(file.getName()), requestBody));
            }
        }
        // Loading is shown on both paths and closed in updateUserInfoSuccess.
        showLoading();
        // If no local photos were added, for example after only reordering or deleting, the upload
        // is skipped and the list is saved directly.
        if (parts.size() > 0) {
            presenter.uploadFile(parts); //首先上传图片
        } else {
            updateUserInfoPhoto();//图片没有改变直接保存数据
        }
    }

    /**
     * Each returned URL replaces the first local path still left in imgList, scanning from the
     * start, so the URLs fill the local entries in display order: [http-a, /p1, /p2, ""] with [u1,
     * u2] becomes [http-a, u1, u2, ""].
     */
    @Override
    public void uploadSuccess(UploadFilesResult data) {
        LogUtils.e("跳转成功", data.getData().toString());
        for (int i = 0; i < data.getData().size(); i++) {
            for (int j = 0; j < imgList.size(); j++) {
                if (!imgList.get(j).startsWith("http") && !TextUtils.isEmpty(imgList.get(j))) {
                    imgList.set(j, data.getData().get(i));
                    break;
                }
            }
        }
        updateUserInfoPhoto();
    }

    /**
     * 更新相册
     */
    private void updateUserInfoPhoto() {
        // Drops the empty add slot and sends the rest, in display order, as a JSON body under
        // photoAlbumList.
        Map<String, Object> map = new HashMap<>();
        photoAlbumList = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            if (!TextUtils.isEmpty(imgList.get(i))) {
                photoAlbumList.add(imgList.get(i));
            }
        }
        map.put("photoAlbumList", photoAlbumList);
        presenter.updateUserInfo(BuildParams.getInstance().getBodyByJson(map));
    }

    /**
     * Stores the list as JSON in the format initView reads back, returns result code 300 to a
     * caller that used a request code, and closes the screen.
     */
    @Override
    public void updateUserInfoSuccess(BaseData data) {
        closeLoading();
        mLocalUserUtils.setPhotoAlbumList(new Gson().toJson(photoAlbumList));
        ToastUtil.toastShortMessage("修改成功");
        setResult(300);
        finish();
    }

    @Override
    protected void setListener() {

    }

}
