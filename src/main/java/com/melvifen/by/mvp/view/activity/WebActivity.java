/*
 * Shows one web page in a WebView. initView binds the view from the layout, and then initData
 * reads the "url" extra and either loads it or hides the view.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.melvifen.by.R;
import com.melvifen.by.mvvm.base.BaseActivity;

/**
 * web view
 */
public class WebActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void initView() {
        mWebView = (WebView) bindViewById(R.id.web_web);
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
        String url = getIntent().getStringExtra("url");
        // A missing or empty extra hides the WebView instead of loading nothing into it.
        if (TextUtils.isEmpty(url)) {
            mWebView.setVisibility(View.GONE);
        } else {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web;
    }
}
