/*
 * Full-screen page with a back button and no data of its own.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseActivity;

/**
 * Shows R.layout.activity_user_team; only the toolbar's back is bound.
 */
public class UserTeamActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_team;
    }

    @Override
    protected void initView() {
        initFinishByImgLeft();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Opens the team screen from the given activity; amount is not put into the intent.
     */
    public static void newStartActivity(Activity activity, int amount) {
        Intent intent = new Intent(activity, UserTeamActivity.class);
        activity.startActivity(intent);
    }
}
