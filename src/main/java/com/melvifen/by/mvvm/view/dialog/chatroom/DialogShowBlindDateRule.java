/*
 * Shows the blind-date rules as a web page inside a rounded WebView dialog. When the dialog view
 * is built, convertView binds the WebView from the layout and then calls setUrl with a fixed rules
 * address. setUrl loads the page, turns on JavaScript, storage and caching, and installs a client.
 * That client keeps http and https links inside the WebView and hands other link schemes to the
 * system.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.widget.RoundWebView;

import razerdp.basepopup.BasePopupSDK;

public class DialogShowBlindDateRule extends NiceDialog {
    private String url;

    RoundWebView mWebView;

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        super.convertView(holder, dialog);
        //初始化Web
        getView(holder);
        // setUrl uses mWebView, so it can only run after getView has assigned it.
        setUrl("https://rules.example/html/BlindDateRule.html");
    }

    private void getView(ViewHolder holder) {
        mWebView = (RoundWebView) holder.getView(R.id.mWebView);
    }

    /**
     * Public entry point, but mWebView must already be bound by convertView or this throws a
     * NullPointerException.
     */
    public void setUrl(String url) {
        if (url.contains("http://") || url.contains("https://")) {
            mWebView.loadUrl(url);
        } else {
            mWebView.loadUrl("http://" + url);
        }
        WebSettings settings = mWebView.getSettings();
        //开启js
        settings.setJavaScriptEnabled(true);
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        // 开启应用缓存
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        settings.setAppCacheMaxSize(8 * 1024 * 1024); // 缓存最多8M
        settings.setAllowFileAccess(true);
        // Gets the cache directory from the application held by BasePopupSDK rather than from the
        // dialog's activity.
        settings.setAppCachePath(BasePopupSDK.getApplication().getCacheDir().getAbsolutePath());//设置缓存目录
        settings.setDatabaseEnabled(true);//允许数据库存储
        mWebView.setWebViewClient(
                new WebViewClient() {
                    // 重写加载
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            // Web links load in this same WebView, and returning true stops the
                            // default handling from loading them a second time.
                            if (url.startsWith("http:") || url.startsWith("https:")) {
                                view.loadUrl(url);
                                return true;
                            }
                            // Any other scheme is passed to whatever app handles ACTION_VIEW for
                            // it. If that throws, for example when no app can handle it, the catch
                            // returns false and the WebView tries the URL itself.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // 从 Application 启动 Activity 需要新任务
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BasePopupSDK.getApplication().startActivity(intent);
                        } catch (Exception e) {
                            return false;
                        }
                        // Reached only after the intent started, so the WebView does not also try
                        // to load the non-web URL.
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {

                        super.onPageFinished(view, url);
                    }
                }
        );
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager);
    }

    @Override
    public int intLayoutId() {
        return R.layout.room_blind_date_rule_layout;
    }


}
