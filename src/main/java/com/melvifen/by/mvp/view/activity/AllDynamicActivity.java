/*
 * Hosts a UserDynamicFragment, built for the user id passed in the launch intent, under a fixed
 * title.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.melvifen.by.R;
import com.melvifen.by.mvp.view.fragment.user.UserDynamicFragment;
import com.melvifen.by.mvvm.base.BaseActivity;

public class AllDynamicActivity extends BaseActivity {

    private FrameLayout mFrameDynamic;
    /**
     * Launches this screen with the given uid. initView reads it back, using -1 if it is absent,
     * and adds the fragment into frame_dynamic.
     */
    public static void neStart(Context context, int uid) {
        Intent intent = new Intent(context, AllDynamicActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView() {
        initFinishByImgLeft();
        bindTitleMiddle("全部动态");
        int uid = getIntent().getIntExtra("uid", -1);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_dynamic, UserDynamicFragment.newInstance(uid))
                .commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_all_dynamic;
    }
}
