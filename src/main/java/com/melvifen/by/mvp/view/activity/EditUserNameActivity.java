/*
 * Edits only the nickname. The field is prefilled from LocalUserUtils, and the title bar's Save
 * button sends {"nickname": ...} through EditorUserInfoPresenter. On success the name is stored
 * locally and refresh events are posted. The screen then sets result code 400 and finishes, which
 * makes EditUserDataActivity reload the name.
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
import com.melvifen.by.databinding.ActivityEditUserNameBinding;
import com.melvifen.by.mvp.contract.UpdateHeadImgContract;
import com.melvifen.by.mvp.contract.UpdateUserInfoContract;
import com.melvifen.by.mvp.presenter.EditorUserInfoPresenter;
import com.melvifen.by.mvvm.base.MyBaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditUserNameActivity extends MyBaseActivity
        implements UpdateUserInfoContract.UpdateUserView, UpdateHeadImgContract.UpdateHeadImgView {


    private EditorUserInfoPresenter mEditorUserInfoPresenter;
    private String nikeName;
    private LocalUserUtils mLocalUserUtils;
    private ActivityEditUserNameBinding binding;

    /**
     * A null request code starts the screen without a result; otherwise the given code, such as
     * 400, is passed to startActivityForResult.
     */
    public static void startActivity(Activity activity, Integer requestCode) {
        Intent intent = new Intent(activity, EditUserNameActivity.class);
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void initViews() {
        // Created up front with this activity as both views, since only the update-info callback
        // is used.
        mEditorUserInfoPresenter = new EditorUserInfoPresenter(this, this);

        binding = (ActivityEditUserNameBinding) dataBinding;

        mLocalUserUtils = new LocalUserUtils();
        // Holds the stored name until Save overwrites it with the text that is sent.
        nikeName = mLocalUserUtils.getNickname();

        binding.nikeNameEdt.setText(mLocalUserUtils.getNickname());

        binding.mCustomTitleBar.setCenterText("昵称");
        binding.mCustomTitleBar.setRightText("保存");
        binding.mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Read again on each Save; only empty input is rejected and there is no length
                // limit.
                nikeName = binding.nikeNameEdt.getText().toString();
                if(TextUtils.isEmpty(nikeName)){
                    ToastUtil.toastShortMessage("请输入昵称");
                    return;
                }
                //提交昵称
                mEditorUserInfoPresenter.updateUserInfo(BuildParams.getInstance().getBodyByJson(getHttpMap(nikeName)));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected Activity getActivity() {
        return EditUserNameActivity.this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_user_name;
    }


    /**
     * An empty name is left out of the map, though rightClick has already rejected empty input.
     */
    private Map<String, Object> getHttpMap(String nick) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(nick)) {
            map.put("nickname", nick);
        }
        return map;
    }

    @Override
    public void updateUserInfoSuccess(BaseData data) {
        // Stores the name that was just sent, then returns result 400 to the caller.
        mLocalUserUtils.setNickname(nikeName);
        EventBus.getDefault().post(new RefreshHomeEvent());
        EventBus.getDefault().post(new RefreshUserEvent(true));
        ToastUtil.toastShortMessage("修改成功");

        setResult(400);
        finish();
    }

    @Override
    public void updateHeadImgSuccess(BaseData data) {

    }
}
