/*
 * Turns youth mode off once the user types the stored youth-mode password into a code-entry view.
 * initView reads the password from system preferences, and the completion callback compares each
 * finished entry against it. A match closes the screen, posts YouthModelCloseEvent and stores
 * isOpenYouthMode as false. A second button opens an external chat client through a deep link
 * built from a string resource.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jyn.vcview.VerificationCodeView;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.event.YouthModelCloseEvent;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class CloseYouthModeActivity extends BaseActivity {

    private VerificationCodeView et_input_code;
    private TextView tv_set_pass;
    private String pwd;
    private String youthPwd;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_close_youth;
    }

    @Override
    protected void initView() {
        et_input_code = findViewById(R.id.et_input_code);
        tv_set_pass = findViewById(R.id.tv_set_pass);
        tv_set_pass.getPaint().setFakeBoldText(true);
        findViewById(R.id.page_title_left_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read once, when the view is built; if it is null, String.equals returns false, so no
        // entry can match.
        youthPwd = SPUserUtils.getStringSystemInfo("youthPwd");

        et_input_code.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(View view, String content) {
                pwd = content;
                hideInputKeyboard(et_input_code);
                // Exact, case-sensitive comparison against the stored value.
                if(pwd.equals(youthPwd)){
                    // finish only schedules the close, so posting the event, saving the flag and
                    // showing the toast below still run.
                    finish();
                    EventBus.getDefault().post(new YouthModelCloseEvent());
                    SPUserUtils.putBooleanSystemInfo("isOpenYouthMode" , false);
                    ToastUtils.showToastShort("关闭青少年模式成功");
                }else{
                    ToastUtils.showToastShort("密码不正确");
                }
            }

            @Override
            public void onTextChange(View view, String content) {

            }
        });

        findViewById(R.id.tv_start_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goQQ();
            }
        });
        // Treats the code view's first child as its EditText; focusing it and forcing the soft
        // keyboard visible lets the user type straight away.
        EditText edittext = (EditText)et_input_code.getChildAt(0);
        edittext.setFocusable(true);
        //获取焦点
        edittext.setFocusableInTouchMode(true);
        edittext.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Opens the deep link only when Utils.isQQClientAvailable reports the client installed. The
     * target comes from the R.string.qq resource, and an empty resource does nothing and shows no
     * message.
     */
    private void goQQ() {
        if (Utils.isQQClientAvailable(this)) {
            String url = getString(R.string.qq);
            if (!TextUtils.isEmpty(url)) {
                String qq = "mqqwpa://im/chat?chat_type=wpa&uin=" + url;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qq));
                startActivity(intent);
            }
        } else {
            ToastUtils.showToastShort(getString(R.string.no_install_qq));
        }
    }
}
