/*
 * Shows a list of help and policy entries under a title bar whose left button closes the screen. A
 * click on an entry opens either an agreement page in WebViewActivity with its own title or
 * AboutActivity. throttleFirst ignores clicks on a row that come within 2 seconds of the last
 * handled one. BaseActivity drives the calls to initView and setListener, and each click
 * subscription is handed to addDisPosable.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.widget.CustomTitleBar;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.concurrent.TimeUnit;

/**
 * 关于我们页面
 */
public class SuggestAndHelpActivity extends BaseActivity {


    private CustomTitleBar mCustomTitleBar;

    @Override
    protected void initView() {
        // Labels the title bar; its left button finishes the activity and its right button does
        // nothing.
        mCustomTitleBar = findViewById(R.id.mCustomTitleBar);
        mCustomTitleBar.setCenterText("关于我们");
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        Intent intent = new Intent(mContext, WebActivity.class);
        // Every row below follows the same pattern: the first click in any 2-second window opens
        // the page, with the given title on its bar, and later clicks in that window are dropped.
        addDisPosable(RxView.clicks(findViewById(R.id.suggest_community_rule)).throttleFirst(2,TimeUnit.SECONDS)
                .subscribe(unit -> {
                    WebViewActivity.newStart(mContext, "https://pages.example/html/TreatyCommunity.html","社区规则");
                }));

        addDisPosable(RxView.clicks(findViewById(R.id.suggest_user_agreement)).throttleFirst(2,TimeUnit.SECONDS)
                .subscribe(unit -> {
                    WebViewActivity.newStart(mContext, "https://pages.example/html/TreatyUsers.html","用户协议");

                }));

        addDisPosable(RxView.clicks(findViewById(R.id.suggest_anchor_agreement)).throttleFirst(2,TimeUnit.SECONDS)
                .subscribe(unit -> {
                    WebViewActivity.newStart(mContext, "https://pages.example/html/TreatyDaren.html","大神协议");
                }));

        addDisPosable(RxView.clicks(findViewById(R.id.suggest_privacy_policy)).throttleFirst(2,TimeUnit.SECONDS)
                .subscribe(unit -> {
                    WebViewActivity.newStart(mContext, "https://pages.example/html/TreatyPrivacy.html","隐私政策");

                }));

        // This row opens the in-app about screen instead of a web page.
        addDisPosable(RxView.clicks(findViewById(R.id.suggest_about)).throttleFirst(2,TimeUnit.SECONDS)
                .subscribe(unit -> {
                    AboutActivity.newStart(mContext);
                }));
        addDisPosable(RxView.clicks(findViewById(R.id.platform_specification)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    WebViewActivity.newStart(mContext, "https://pages.example/html/PlatformNorm.html", "小C陪练文明公约");
                }));
        addDisPosable(RxView.clicks(findViewById(R.id.tv_activity_protocol)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    WebViewActivity.newStart(mContext, "https://pages.example/html/TreatyChatActivity.html", "活动协议");
                }));
    }

    /**
     * getActivity and getContentView give BaseActivity this instance and the layout for the
     * screen.
     */
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_suggest_help;
    }
}
