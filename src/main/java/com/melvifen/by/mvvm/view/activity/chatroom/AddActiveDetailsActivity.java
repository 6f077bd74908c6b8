/*
 * Lets the user create or edit a room activity made of a name, a small picture and a big picture,
 * then sends it through AddActiveDetailsModelView. initData reads roomId, the existing item and a
 * status from the Intent; any status other than -1 prefills the form and starts background
 * downloads that replace the remote picture addresses with local cache paths. Pictures chosen in
 * the image picker are compressed on an I/O thread, replace the stored paths and set the modify
 * flags that edit() forwards. The confirm button checks the three fields and calls either sumbit()
 * or edit(), and the model view's BaseData LiveData then closes the progress dialog and finishes
 * with RESULT_OK when the code is 0.
 */
package com.melvifen.by.mvvm.view.activity.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityAddActiveDetailsBinding;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.ActivityRoomListBean;
import com.melvifen.by.mvvm.modelview.AddActiveDetailsModelView;
import com.melvifen.by.mvvm.widget.EnterChatRoomProgressDialog;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import top.zibin.luban.Luban;

/**
 * 活动详情页面
 */
public class AddActiveDetailsActivity extends MyBaseActivity {
    private LinearLayout layoutBack;
    private TextView tvRight;
    private TextView tvTitle;
    private ActivityAddActiveDetailsBinding mBinding;
    private AddActiveDetailsModelView mModelView;
    /**
     * Request codes passed to the picker; onActivityResult compares against them to decide which
     * picture slot the chosen image fills.
     */
    private final int IMAGE_BIG = 0x1111;
    private final int IMAGE_SMALL = 0x1112;
    private String roomId;
    /**
     * Only -1 takes the create path; statuses 1 and 3 open an editable form, and any other non -1
     * value opens it read-only.
     */
    private int status; // -1是新增
    /**
     * Set in initData whenever status is not -1, so the confirm button routes to edit() instead of
     * sumbit().
     */
    private boolean isEdit;
    /**
     * Existing item from the Intent; it is read only when status is not -1, and its id is used by
     * both edit() and delete.
     */
    private ActivityRoomListBean.DataBean.ListBean mData;
    private String mSmallPicPath;//用于储存 小图路径
    /**
     * Holds a remote address, a downloaded cache path or a compressed picker file path, depending
     * on which step last wrote it.
     */
    private String mBigPicPath;
    //判断小图 或者 大图 是否被修改 true是被修改了
    private boolean isModifySmallPic;
    private boolean isModifyBigPic;


    @Override
    protected void initViews() {
        // The base class inflates the layout from getContentView, so this cast only works with the
        // matching binding class.
        mBinding=(ActivityAddActiveDetailsBinding)dataBinding;
        tvTitle=findViewById(R.id.toolbar_tv_title);
        tvRight=findViewById(R.id.toolbar_tv_right);
        layoutBack=findViewById(R.id.layout_back);
        tvTitle.setText("活动详情");
        tvRight.setText("确认");

        progressDialog = new EnterChatRoomProgressDialog(this);
        progressDialog.setText("");

        mModelView=new AddActiveDetailsModelView(getApplication());

        // The same observer handles submit and edit replies; the dialog is dismissed on every
        // reply so a failed request does not leave it spinning.
        mModelView.getBaseDataMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData data) {
                EnterChatRoomProgressDialog.dissmiss(progressDialog);
                // Code 0 counts as success: the caller gets RESULT_OK and this screen closes,
                // while any other code keeps the form open and shows the returned message.
                if (data.getCode()==0){
                    setResult(RESULT_OK);
                    finish();
                    ToastUtils.showToastShort("提交成功");
                }else{
                    Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    private EnterChatRoomProgressDialog progressDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_active_details;
    }

    @Override
    protected void initData() {
        // Must run after initViews, because it writes into the toolbar views and binding fields
        // that initViews set up.
        roomId= getIntent().getStringExtra("roomId");
        mData=getIntent().getParcelableExtra("data");
        //status：-1是新增
         status =getIntent().getIntExtra("status",-1);

        if(status!=-1){
            tvRight.setVisibility(View.VISIBLE);
            // Starts from the existing item's remote addresses so validation passes at once, even
            // before the background downloads finish.
            mSmallPicPath=mData.getIcon();
            mBigPicPath=mData.getImage();
            mBinding.etName.setText(mData.getName());
            PicUtils.showPic(mBinding.ivSmallPicShow,mSmallPicPath);
            PicUtils.showPic(mBinding.ivBigPic,mBigPicPath);
            mBinding.ivBigShowAdd.setVisibility(View.GONE);
            mBinding.ivShowSmallAdd.setVisibility(View.GONE);
            //将图片转成本地路径存起来
            getImageLocalPath(mSmallPicPath,true);
            getImageLocalPath(mBigPicPath,false);

            mBinding.tvDel.setVisibility(View.VISIBLE);
            isEdit =true;
        }
        // For example, status 2 reaches this block after the prefill above, so the form shows the
        // data but hides confirm and delete and disables the name and both picture areas.
        if(status!=-1&&status!=1&&status!=3){
            tvRight.setVisibility(View.INVISIBLE);
            mBinding.tvDel.setVisibility(View.INVISIBLE);
            mBinding.etName.setEnabled(false);
            mBinding.layoutBigPic.setEnabled(false);
            mBinding.layoutSmallPic.setEnabled(false);
        }
    }

    //将图片下载后转成本地路径存起来
    private void getImageLocalPath(String path,boolean isSmall) {
        // Runs the Glide download on the I/O scheduler and delivers the cached file's absolute
        // path on the main thread, where it replaces the stored path.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                FutureTarget<File> futureTarget =
                        Glide.with(getApplicationContext())
                                .load(path)
                                .downloadOnly(500, 500);

                try {
                    // If the download is interrupted or fails, nothing is emitted and the stored
                    // path keeps the remote address.
                    emitter.onNext(futureTarget.get().getAbsolutePath());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } finally {
                    // Releases the Glide request in both cases; the downloaded file itself is what
                    // the emitted path points to.
                    Glide.with(getApplicationContext()).clear(futureTarget);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if(isSmall==true){
                            // A picture picked while the download was running sets the modify flag
                            // first, and this check keeps that newer choice from being
                            // overwritten.
                            if(!isModifySmallPic){
                                mSmallPicPath=s;
                            }
                        }else if(!isModifyBigPic){
                            mBigPicPath=s;
                        }
                    }
                });


    }

    @Override
    protected void setListener() {
        addClick(layoutBack, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        addClick(tvRight, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // Checks run in a fixed order (name, small picture, big picture), and only the
                // first missing field is reported.
                if (TextUtils.isEmpty(mBinding.etName.getText().toString())) {
                    ToastUtils.showToastShort("未填写活动名称");
                }else if (TextUtils.isEmpty(mSmallPicPath)) {
                    ToastUtils.showToastShort("未选择活动小图");
                }else if (TextUtils.isEmpty(mBigPicPath)) {
                    ToastUtils.showToastShort("未选择活动大图");
                } else {
                    EnterChatRoomProgressDialog.show(progressDialog,AddActiveDetailsActivity.this);
                    // The progress dialog is shown before either request starts; the LiveData
                    // observer is what dismisses it.
                    if(isEdit){
                        edit();
                    }else{
                        sumbit();
                    }
                }



            }
        });

        //添加大图
        addClick(mBinding.layoutBigPic, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(AddActiveDetailsActivity.this, ImageGridActivity.class);
                // One picture without cropping per pick; onActivityResult reads only the first
                // item in the result.
                ImagePicker.getInstance().setSelectLimit(1);
                ImagePicker.getInstance().setCrop(false);
                startActivityForResult(intent, IMAGE_BIG);
            }
        });
        //添加小图
        addClick(mBinding.layoutSmallPic, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(AddActiveDetailsActivity.this, ImageGridActivity.class);
                ImagePicker.getInstance().setSelectLimit(1);
                ImagePicker.getInstance().setCrop(false);
                startActivityForResult(intent, IMAGE_SMALL);
            }
        });

        //删除活动
        addClick(mBinding.tvDel, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Sends the room id and the existing item's id; this button is shown only when
                // status is not -1, so mData is set here.
                Map<String,String>map=new HashMap<>();
                map.put("roomId",roomId);
                map.put("activityId",mData.getId());
                mModelView.deleteActivityPicture(map);

            }
        });
    }

    //点击确定提交数据
    private void sumbit() {
        // Creates a new activity from the current name and the two picture paths under the keys
        // icon, image, roomId and name.
        String name=mBinding.etName.getText().toString();
        List<String>list=new ArrayList();
        list.add(mSmallPicPath);
        list.add(mBigPicPath);
        Map<String,String> map=new HashMap<>();
        map.put("icon",mSmallPicPath);
        map.put("image",mBigPicPath);
        map.put("roomId",roomId);
        map.put("name",name);

        mModelView.sumbit(map);
    }

    //点击确定更新数据
    public void edit() {
        String name=mBinding.etName.getText().toString();
        // Sends both paths together with a 1 or 0 flag for each, so the model layer can tell
        // picker files (1) apart from original or re-downloaded pictures (0).
        Map map=new HashMap();
        Log.e("mSmallPicPath",mSmallPicPath);
        map.put("icon",mSmallPicPath);
        map.put("image",mBigPicPath);
        if(isModifySmallPic){
            map.put("isModifySmallPic","1");
        }else{
            map.put("isModifySmallPic","0");
        }
        if(isModifyBigPic){
            map.put("isModifyBigPic","1");
        }else{
            map.put("isModifyBigPic","0");
        }
        map.put("id",mData.getId());
        // Takes the room id from the existing item instead of the Intent's roomId extra.
        map.put("roomId",""+mData.getRoomId());
        map.put("name",name);
        mModelView.edit(map);
    }



    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with chosen items is handled; a cancelled pick leaves the current
        // pictures unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            String imgPath = images.get(0).path;
            List<String> imgPaths=new ArrayList<>();
            imgPaths.add(imgPath);
            // Compresses the chosen file with Luban on the I/O scheduler, then switches back to
            // the main thread to update the views and the stored path.
            Flowable.just(imgPaths)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(@NonNull List<String> photos) throws Exception {
                            return Luban.with(getApplicationContext()).load(photos).get();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            // One path goes in, so the first compressed file is the only one used.
                            String path=files.get(0).getAbsolutePath();
                            // The request code picks the slot: IMAGE_BIG updates the big preview
                            // and mBigPicPath, IMAGE_SMALL the small ones, and each marks its
                            // picture as modified and hides its add icon.
                            if (data != null && requestCode == IMAGE_BIG) {
                                PicUtils.showPic(mBinding.ivBigPic,path);
                                mBigPicPath = path;
                                isModifyBigPic=true;
                                mBinding.ivBigShowAdd.setVisibility(View.INVISIBLE);
                            } else if (data != null && requestCode == IMAGE_SMALL) {
                                PicUtils.showPic(mBinding.ivSmallPicShow,path);
                                mSmallPicPath = path;
                                isModifySmallPic=true;
                                mBinding.ivShowSmallAdd.setVisibility(View.INVISIBLE);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    @Override
    protected Activity getActivity() {
        // Gives the base class this activity as its host.
        return this;
    }


}
