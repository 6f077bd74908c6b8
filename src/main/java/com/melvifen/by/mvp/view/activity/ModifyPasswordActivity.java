/*
 * Password-change screen that only supplies its layout; its initData, initView and setListener
 * hooks are all empty.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;

import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseActivity;

public class ModifyPasswordActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }
}
