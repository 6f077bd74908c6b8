/*
 * Lets the user edit their signature text: the input field is filled from the locally stored
 * autograph, and the title bar's save button sends the typed text to the server through the
 * presenter. After the server confirms, the local copy is updated, refresh events are posted so
 * other screens can reload, result code 500 is set and the screen closes.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseData;
import com.p.component_data.event.RefreshHomeEvent;
import com.p.component_data.event.RefreshUserEvent;
import com.p.component_retrofit.BuildParams;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityEditUserSignBinding;
import com.melvifen.by.mvp.contract.UpdateHeadImgContract;
import com.melvifen.by.mvp.contract.UpdateUserInfoContract;
import com.melvifen.by.mvp.presenter.EditorUserInfoPresenter;
import com.melvifen.by.mvvm.base.MyBaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditUserSignActivity extends MyBaseActivity implements UpdateUserInfoContract.UpdateUserView, UpdateHeadImgContract.UpdateHeadImgView {

    private ActivityEditUserSignBinding binding;

    //原先数据
    private String signContent;
    private EditorUserInfoPresenter mEditorUserInfoPresenter;

    private LocalUserUtils mLocalUserUtils;

    /**
     * With a null requestCode the screen starts without a result; otherwise the caller's
     * onActivityResult receives the 500 set after a successful save.
     */
    public static void startActivity(Activity activity, Integer requestCode) {
        Intent intent = new Intent(activity, EditUserSignActivity.class);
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
        return R.layout.activity_edit_user_sign;
    }

    @Override
    protected void initViews() {
        // Created before the click listener is installed because rightClick calls it.
        mEditorUserInfoPresenter = new EditorUserInfoPresenter(this, this);
        binding = (ActivityEditUserSignBinding) dataBinding;
        mLocalUserUtils = new LocalUserUtils();
        signContent = mLocalUserUtils.getNickname();
        binding.signEdt.setText(mLocalUserUtils.getAutograph());
        binding.mCustomTitleBar.setCenterText("昵称");
        binding.mCustomTitleBar.setRightText("保存");
        binding.mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The field keeps exactly what was sent, so updateUserInfoSuccess can store the
                // same value locally once the server accepts it.
                signContent = binding.signEdt.getText().toString();
                // Empty input stops here with a toast, so no request is ever sent with an empty
                // map.
                if (TextUtils.isEmpty(signContent)) {
                    ToastUtil.toastShortMessage("请输入昵称");
                    return;
                }
                mEditorUserInfoPresenter.updateUserInfo(BuildParams.getInstance().getBodyByJson(getHttpMap()));
            }
        });
    }

    /**
     * Because rightClick already rejects empty text, in practice this map always has the single
     * autograph entry.
     */
    private Map<String, Object> getHttpMap() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(signContent)) {
            map.put("autograph", signContent);
        }
        return map;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void updateUserInfoSuccess(BaseData data) {
        // Local storage changes only after the server reports success, so a failed request leaves
        // the stored signature untouched.
        mLocalUserUtils.setAutograph(signContent);
        //刷新最新首页和个人中心的信息
        EventBus.getDefault().post(new RefreshHomeEvent());
        EventBus.getDefault().post(new RefreshUserEvent(true));
        ToastUtil.toastShortMessage("修改成功");
        // Callers that started this screen with a request code can check for 500 to know the
        // signature changed.
        setResult(500);
        finish();
    }

    @Override
    public void updateHeadImgSuccess(BaseData data) {

    }

}
