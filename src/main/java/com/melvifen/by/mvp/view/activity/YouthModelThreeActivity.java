/*
 * Second step of setting the youth-mode password, where the user re-enters the code to confirm it.
 * The first entry arrives as the "firstPwd" intent extra. When the code view reports a full code,
 * a match stores the password, sets the youth-mode flag, opens YouthModeActivity, posts
 * YouthModeSetSuccess and closes this screen. A mismatch only shows a toast and keeps the screen
 * open for another try.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jyn.vcview.VerificationCodeView;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.event.YouthModeSetSuccess;
import com.melvifen.by.mvvm.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class YouthModelThreeActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        // Shares the first step's layout; initView replaces the heading text with the
        // confirm-password label.
        return R.layout.activity_youth_model_two;
    }

    private VerificationCodeView et_input_code;
    private TextView tv_set_pass;
    private String secondPwd;
    private String firstPwd;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        et_input_code = findViewById(R.id.et_input_code);
        tv_set_pass = findViewById(R.id.tv_set_pass);
        tv_set_pass.getPaint().setFakeBoldText(true);
        tv_set_pass.setText("确认密码");
        // If the extra is absent this is null, and the equals check below is then always false, so
        // only the mismatch toast can appear.
        firstPwd = getIntent().getStringExtra("firstPwd");
        findViewById(R.id.page_title_left_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_input_code.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(View view, String content) {
                secondPwd = content;
                hideInputKeyboard(et_input_code);
                // The call is made on the freshly entered code, so a null firstPwd cannot throw
                // here. Matching is an exact string comparison.
                if (secondPwd.equals(firstPwd)) {
                    // The password is stored before the enabled flag, so the flag never reads as
                    // true without a stored password.
                    SPUserUtils.putStringSystemInfo("youthPwd", firstPwd);
                    ToastUtils.showToastShort("青少年模式设置成功");
                    SPUserUtils.putBooleanSystemInfo("isOpenYouthMode", true);
                    startActivity(new Intent(getApplicationContext(), YouthModeActivity.class));
                    // The event reaches YouthModelTwoActivity's subscriber, which closes the
                    // first-entry screen left under this one.
                    EventBus.getDefault().post(new YouthModeSetSuccess());
                    finish();
                } else {
                    ToastUtils.showToastShort("密码和确认密码不一致");
                }
            }

            @Override
            public void onTextChange(View view, String content) {

            }
        });
        // The code view's first child is cast to EditText and focused so typing can start at once.
        // The cast throws if that child is another view type.
        EditText childAt = (EditText) et_input_code.getChildAt(0);
        childAt.setFocusable(true);
        childAt.setFocusableInTouchMode(true);
        childAt.requestFocus();
        // Keeps the soft keyboard shown on this screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void initData() {

    }
}
