/*
 * First page of the youth mode introduction. It bolds the mode label through its paint, closes
 * from the left title icon, and its start button opens YouthModelTwoActivity and finishes this
 * page, so going back from step two skips it.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseActivity;

/**
 * 青少年模式显示页 模式1
 */
public class YouthModelOneActivity extends BaseActivity {


    private TextView tvMode;

    @Override
    protected void initView() {

        findViewById(R.id.tv_start_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), YouthModelTwoActivity.class));
                finish();
            }
        });
        tvMode = findViewById(R.id.tv_mode);
        // setFakeBoldText draws the label bold on its paint without needing a bold typeface in the
        // layout.
        tvMode.getPaint().setFakeBoldText(true);

        findViewById(R.id.page_title_left_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_youth_model_one;
    }
}
