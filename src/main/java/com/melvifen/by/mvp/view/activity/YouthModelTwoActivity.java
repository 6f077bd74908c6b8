/*
 * First step of setting the youth-mode password, where the user types a code that is handed on for
 * confirmation. On a complete code it starts YouthModelThreeActivity with the code as the
 * "firstPwd" extra and stays open beneath it. Backing out of the confirm screen returns here. When
 * the confirm step posts YouthModeSetSuccess, the subscriber method finishes this activity.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jyn.vcview.VerificationCodeView;
import com.melvifen.by.R;
import com.melvifen.by.mvp.event.YouthModeSetSuccess;
import com.melvifen.by.mvvm.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

public class YouthModelTwoActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_youth_model_two;
    }

    private VerificationCodeView et_input_code;
    private TextView tv_set_pass;
    private String firstPwd;
    @Override
    protected void setListener() {
    }

    @Override
    protected void initView() {
        et_input_code = findViewById(R.id.et_input_code);
        tv_set_pass = findViewById(R.id.tv_set_pass);
        // Draws the entered digits in white.
        et_input_code.setmEtTextColor(Color.parseColor("#ffffff"));
        tv_set_pass.getPaint().setFakeBoldText(true);
        findViewById(R.id.page_title_left_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_input_code.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(View view, String content) {
                // The activity does not finish here, so each completed code opens a new confirm
                // screen carrying that code.
                firstPwd = content;
                Intent intent=new Intent(getApplicationContext(),YouthModelThreeActivity.class);
                intent.putExtra("firstPwd",firstPwd);
                startActivity(intent);
            }

            @Override
            public void onTextChange(View view, String content) {

            }
        });
        EditText childAt = (EditText) et_input_code.getChildAt(0);
        childAt.setFocusable(true);
        childAt.setFocusableInTouchMode(true);
        childAt.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void initData() {
    }

    /**
     * Called through EventBus when the confirm step succeeds, so this screen does not remain after
     * the flow ends.
     */
    @Subscribe
    public void youthModeSetSuccess(YouthModeSetSuccess event){
        finish();
    }
}
