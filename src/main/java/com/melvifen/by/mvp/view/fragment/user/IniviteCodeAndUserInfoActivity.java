/*
 * Collects a new user's avatar, sex and, unless a channel code is already set, an invite code,
 * then hands submission to IniviteCodeAndUserInfoModeView and reacts to the LoginResult it
 * publishes. initView creates the binding and the view model from it, and the click handlers and
 * onActivityResult use both. Picking an avatar opens ImagePicker's grid with a single circular
 * crop, and the returned path goes both into the view model and onto the avatar view. A result
 * with code 0 closes the screen and posts a JumpRoomEvent with the result's room id; any other
 * code shows the server message.
 */
package com.melvifen.by.mvp.view.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.p.component_base.utils.PicUtils;
import com.p.component_data.bean.LoginResult;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ViewIniviteLayoutBinding;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.event.JumpRoomEvent;
import com.melvifen.by.mvvm.modelview.IniviteCodeAndUserInfoModeView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class IniviteCodeAndUserInfoActivity  extends BaseActivity {


    /**
     * Created in initView and handed to the view model, so the same view tree is shared by this
     * activity and IniviteCodeAndUserInfoModeView.
     */
    ViewIniviteLayoutBinding binding;

    /**
     * Request code that onActivityResult checks to recognise the image picker's answer.
     */
    private final int IMAGE_PICKER = 0x1111;

    private IniviteCodeAndUserInfoModeView iniviteCodeAndUserInfoModeView;


    @Override
    protected int getContentView() {
        // Portrait is forced on every API level except 26 and 27 (O and O_MR1); on those two the
        // requested orientation is left unchanged.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1){

        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return R.layout.view_inivite_layout;
    }

    @Override
    protected void initView() {

        binding = DataBindingUtil.setContentView(this,R.layout.view_inivite_layout);
        // With a channel code already known, the invite-code row is hidden, so the form only asks
        // for avatar and sex.
        if (!TextUtils.isEmpty(BanyouApplication.sChannelCode)){
            binding.layoutIniviteCode.setVisibility(View.GONE);
        }
        binding.tvTitle.getPaint().setFakeBoldText(true);
        iniviteCodeAndUserInfoModeView=new IniviteCodeAndUserInfoModeView(binding, this);
        // Observed with this activity as lifecycle owner, so LiveData stops delivering results
        // once the screen is destroyed.
        iniviteCodeAndUserInfoModeView.getBaseDataMutableLiveData().observe(this, new Observer<LoginResult>() {
            @Override
            public void onChanged(LoginResult loginResult) {
                // The exit animation is set before finish so it applies to this close, and the
                // JumpRoomEvent is posted afterwards carrying the room id from the same result.
                if (loginResult.getCode()==0){
                    overridePendingTransition(R.anim.bottom_exit_anim, R.anim.bottom_exit_anim);
                    finish();
                    JumpRoomEvent jumpRoomEvent = new JumpRoomEvent();
                    jumpRoomEvent.roomid = loginResult.getRoomId();
                    EventBus.getDefault().post(jumpRoomEvent);
                    ToastUtil.toastShortMessage("头像已经提交审核中");

                }else {
                    ToastUtil.toastShortMessage(loginResult.getMsg());
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // The shared ImagePicker singleton is configured right before each launch: at most one
        // image, cropping on, circular crop style, saved as a rectangle.
        addClick(binding.headImgCiv, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(IniviteCodeAndUserInfoActivity.this, ImageGridActivity.class);
                ImagePicker.getInstance().setSelectLimit(1);
                ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
                ImagePicker.getInstance().setSaveRectangle(true);
                ImagePicker.getInstance().setCrop(true);
                startActivityForResult(intent, IMAGE_PICKER);
            }
        });


        addClick(binding.btnSumbit, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
               iniviteCodeAndUserInfoModeView.sumbit();
            }
        });

        // Radio ids map to sex codes: the male button sends 1 and the female button sends 2; any
        // other checked id leaves the view model's sex unchanged.
        binding.RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.select_man_rbtn:
                        iniviteCodeAndUserInfoModeView.setSex(1);
                        break;
                    case R.id.select_woman_rbtn:
                        iniviteCodeAndUserInfoModeView.setSex(2);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled; any other result, including a cancelled picker, is
        // ignored without feedback. Within 1004, missing data or a different request code shows
        // the "no data" toast.
        if (resultCode == 1004){
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Takes the first picked item; the select limit of 1 set before launch means the
                // list holds at most that one image.
                String path = imageList.get(0).path;
                iniviteCodeAndUserInfoModeView.setHeadPath(path);
                PicUtils.showPicWithCircle(binding.headImgCiv,path);
            }else{
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * The empty override swallows the back key, so the user cannot leave this screen with it; the
     * screen closes through the finish call after a successful submit.
     */
    @Override
    public void onBackPressed() {

    }
}
