/*
 * Youth mode screen that ignores the back key. Its close button opens CloseYouthModeActivity, and
 * the screen finishes only when a YouthModelCloseEvent arrives through EventBus.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvifen.by.R;
import com.melvifen.by.mvp.event.YouthModelCloseEvent;
import com.melvifen.by.mvvm.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 青少年模式或设置成功
 */
public class YouthModeActivity extends BaseActivity {

    private TextView tvCloseYouth;

    @Override
    protected void initView() {
        tvCloseYouth = findViewById(R.id.tv_close_youth);
        tvCloseYouth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), CloseYouthModeActivity.class));
            }
        });
    }

    @Subscribe
    public void youthModelCloseEvent(YouthModelCloseEvent event) {
        finish();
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

    /**
     * Left empty so back does nothing. The screen closes when the close flow posts
     * YouthModelCloseEvent.
     */
    @Override
    public void onBackPressed() {
        //禁止返回键
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_youth_mode;
    }
}
