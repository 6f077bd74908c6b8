/*
 * Shows the app name followed by the installed version name. initView finds the title bar and the
 * version label and wires the back action; initData then fills the label, so it relies on initView
 * having run first.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.p.component_base.widget.CustomTitleBar;

/**
 * 关于：应用名和当前版本号。
 */
public class AboutActivity extends BaseActivity {

    private CustomTitleBar mCustomTitleBar;
    private TextView mTvVersion;

    /**
     * The given context starts the screen directly; without an Activity context, starting it may
     * need a new-task flag.
     */
    public static void newStart(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        mCustomTitleBar = findViewById(R.id.mCustomTitleBar);
        mCustomTitleBar.setCenterText("关于");
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                // The left button closes the screen; the right button does nothing.
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        mTvVersion = findViewById(R.id.about_version_tv);
    }

    @Override
    protected void initData() {
        mTvVersion.setText(getString(R.string.app_name) + " v" + getVersionName());
    }

    @Override
    protected void setListener() {
    }

    /**
     * Both a missing package entry and a null versionName give an empty string, so the label then
     * ends in a bare " v".
     */
    private String getVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
