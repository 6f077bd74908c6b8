/*
 * Popup that drops in from the top with a web page and a close button. onCreateContentView
 * inflates the layout and stores mWebView. setUrl depends on that stored view: it registers a
 * JavaScript bridge named "Android", loads the address, configures the settings, and installs a
 * client that sends non-http links to other apps. The page can call toFirstRecharge through the
 * bridge. That call opens the recharge screen when a user signature exists and the login screen
 * otherwise.
 */
package com.melvifen.by.mvvm.view.pop.chatroom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import com.p.component_base.utils.LocalUserUtils;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.RechargeDiamondActivity;
import com.melvifen.by.mvp.view.fragment.user.LoginActivity;

import razerdp.basepopup.BasePopupSDK;

public class PopShowChatroomBannerDetail extends BasePopDownToUp {
    private WebView mWebView;
    private LocalUserUtils mLocalUserUtils;
    private boolean isLogin;
    private MutableLiveData<Integer> mStatus = new MutableLiveData<>();


    public PopShowChatroomBannerDetail(Context context) {
        super(context);
        // Set after super, so show() uses TOP. Without an anchor this gives fromY = -1, and the
        // popup slides down from above.
        gravity = Gravity.TOP;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_top_banner_info_layout);
        mWebView = view.findViewById(R.id.mWebView);
        ImageView mClose = view.findViewById(R.id.close_iv);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }



    public void setUrl(String url) {
        // Registered before loading, because a bridge only becomes visible to pages loaded after
        // it is added.
        mWebView.addJavascriptInterface(new AndroidAndJsInterface(), "Android");
        if (!(url.contains("http://") || url.contains("https://"))) {
            url = "http://" + url;
            mWebView.loadUrl(url);
        } else {
            mWebView.loadUrl(url);
        }
        WebSettings mWebSetting = mWebView.getSettings();
        mWebSetting.setJavaScriptEnabled(true);//启用js脚本
        mWebSetting.setAllowFileAccess(false);//禁止访问文件
        mWebSetting.setAllowFileAccessFromFileURLs(false);
        mWebSetting.setAllowUniversalAccessFromFileURLs(false);
        mWebSetting.setAppCacheEnabled(true);//开启缓存
        mWebSetting.setDomStorageEnabled(true);//开启DOM
        mWebSetting.setAppCacheMaxSize(8 * 1024 * 1024);//缓存最多可以有8M
        mWebSetting.setAppCachePath(BasePopupSDK.getApplication().getCacheDir().getAbsolutePath());//设置缓存的路径
        mWebSetting.setDatabaseEnabled(true);//开启数据库
        mLocalUserUtils = new LocalUserUtils();
        mWebView.setWebViewClient(new WebViewClient() {
            //重写Override，加载的URL在当前WebView中,返回true代表客户自己处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // http and https links stay in this WebView. Other schemes go to an
                    // ACTION_VIEW intent. If starting that intent throws, for example because no
                    // app handles it, the method returns false and the WebView handles the link
                    // itself.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    } else {
                        // 非http链接交给外部应用打开
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // 从Application启动Activity需要新任务栈
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BasePopupSDK.getApplication().startActivity(intent);
                    }

                } catch (Exception e) {
                    return false;
                }
                // true tells the WebView the navigation has already been handled here.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    private class AndroidAndJsInterface {
        @JavascriptInterface
        public void toFirstRecharge() {
            mLocalUserUtils = new LocalUserUtils();
            if (mLocalUserUtils.getUserSig() != null) {
                isLogin = false;
                getContext().startActivity(new Intent(getContext(), RechargeDiamondActivity.class));
                getContext().runOnUiThread(() -> dismiss());
            }else {
                isLogin = true;
                Intent intent = new Intent(getContext(), LoginActivity.class);
                getContext().startActivityForResult(intent, 200);
            }
        }
    }

    /**
     * Returns the same LiveData instance on every call, so observers attach to one shared stream.
     */
    public MutableLiveData<Integer> getStatus() {
        return mStatus;
    }
}
