/*
 * Hosts a JavaScript-enabled WebView whose pages can call back into the app through a bridge
 * object registered as "Android". newStart packs the url and an optional title into the launch
 * intent. initView sets up the settings, title bar and clients, and initData then loads the url,
 * adding a rules button when the url is the user's grade page. A title extra fixes the header
 * text. Without one, a WebViewClient keeps http(s) links inside the view, passes other schemes to
 * the system and copies each finished page's title into the header. After a login event or an OK
 * result, the page reloads with the user's id added as a query parameter.
 */
package com.melvifen.by.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.p.component_base.event.LoginOptEvent;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.event.LoginEvent;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.fragment.user.LoginActivity;
import com.melvifen.by.mvvm.base.BaseActivity;
import com.melvifen.by.mvvm.view.activity.dynamic.CirlceThemeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("JavascriptInterface")
public class WebViewActivity extends BaseActivity {
    private CustomTitleBar mCustomTitleBar;
    private LocalUserUtils mLocalUserUtils;
    private WebView mX5WebView;
    /**
     * Set from the launch extra. loginEvent and onActivityResult add a userId parameter to it, and
     * xcToken compares its host with the current page's host.
     */
    private String url;
    /** The page shown, as the chrome client last saw it; the bridge reads it off the UI thread. */
    private volatile String pageUrl;
    private boolean isLogin;
    private ImageView toolbarImgRight;

    public static void newStart(Context context, String url) {
        newStart(context, url, null);
    }

    /**
     * title may be null. initView then leaves the header to be filled from the loaded page's own
     * title by the WebViewClient.
     */
    public static void newStart(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        mLocalUserUtils = new LocalUserUtils();
        mCustomTitleBar = (CustomTitleBar) findViewById(R.id.mCustomTitleBar);
        mX5WebView = (WebView) findViewById(R.id.web_x);
        View viewBar = findViewById(R.id.bar_view);
        // Hands bar_view to ImmersionBar as the view that stands in for the status bar area above
        // the title bar.
        ImmersionBar.with(this)
                .statusBarView(viewBar)
                .init();
        String title = getIntent().getStringExtra("title");

        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });

        WebSettings webSetting = mX5WebView.getSettings();
        // 如果不设置WebViewClient，请求会跳转系统浏览器
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // The app cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes and stored in the
        // application's cache directory.
        webSetting.setAppCacheMaxSize(8 * 1024 * 1024);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
        webSetting.setDatabaseEnabled(true);
        webSetting.setBuiltInZoomControls(true);
        mX5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Refreshed on each progress update, so pageUrl follows the page actually loading
                // rather than the url first opened, which is what xcToken relies on.
                pageUrl = view.getUrl();
            }
        });
        // Exposes the bridge's @JavascriptInterface methods to page scripts as window.Android. The
        // WebView calls them on a background thread, not the UI thread, which is why pageUrl is
        // volatile.
        mX5WebView.addJavascriptInterface(new AndroidAndJsInterface(), "Android");
        // With a title extra the header uses it and no WebViewClient is installed. Only the
        // untitled case gets the link handling and page-title copying below.
        if (!TextUtils.isEmpty(title)) {
            mCustomTitleBar.setCenterText(title);
        } else {
            mX5WebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // Web links load in this same view. Returning true tells the WebView the
                        // app has handled the navigation itself.
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                            return true;
                        }
                        // Any other scheme, e.g. tel: or a custom app scheme, goes to whichever
                        // installed app handles it through ACTION_VIEW.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                        return false;
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Log.e("title", view.getTitle());
                    // Every finished page, including ones reached by following links, replaces the
                    // header text with its document title.
                    bindTitleMiddle(view.getTitle());
                }
            });
        }
    }

    /**
     * Bridge whose annotated methods page scripts call, either to open other screens or to read
     * the stored token.
     */
    private class AndroidAndJsInterface {
        @JavascriptInterface
        public void startCircle(int circleId) {
            // The id is sent as an int extra named "circleId" to the circle theme screen.
            Intent intent = new Intent(getActivity(), CirlceThemeActivity.class);
            intent.putExtra("circleId", circleId);
            getActivity().startActivity(intent);
        }

        // Only a page on the host of the url that this screen opened gets the token, not one navigated to elsewhere.
        @JavascriptInterface
        public String xcToken() {
            return pageUrl != null && TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(url).getHost()) ? mLocalUserUtils.getToken() : null;
        }

        @JavascriptInterface
        public void toLogin() {
            // Opens login with the application context and then closes this page, so coming back
            // from login does not return here.
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);

            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void toFirstRecharge() {
            // A fresh LocalUserUtils is read each time. A non-null user sig counts as logged in
            // and opens recharge; otherwise a LoginOptEvent is posted for a subscriber elsewhere
            // to handle.
            mLocalUserUtils = new LocalUserUtils();
            if (mLocalUserUtils.getUserSig() != null) {
                isLogin = false;
                startActivity(new Intent(mContext, RechargeDiamondActivity.class));
                finish();
            } else {
                isLogin = true;
                EventBus.getDefault().post(new LoginOptEvent());
            }
        }

        @JavascriptInterface
        public void startQQ() {
        }

        private void toQQChat() {
            // 注意，此处的Uri必须是已经创建的QQ会话，且是标准的QQ号
            Intent qqIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1"));
            startActivity(qqIntent);
        }

    }

    /**
     * Subscriber for LoginEvent. It rebuilds url from the original extra before adding userId, so
     * the parameter is added once per login.
     */
    @Subscribe
    public void loginEvent(LoginEvent loginEvent) {
        mLocalUserUtils = new LocalUserUtils();
        if (mLocalUserUtils.getUserSig() != null) {
            url = getIntent().getStringExtra("url");
            // Picks '&' when the url already has a query: "a/b?x=1" becomes "a/b?x=1&userId=42",
            // and "a/b" becomes "a/b?userId=42".
            url += (url != null && url.contains("?") ? "&" : "?") + "userId=" + mLocalUserUtils.getUid();
            mX5WebView.loadUrl(url);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        // The rules icon appears only when the opened url exactly equals the grade page address
        // built from this user's uid. Tapping it opens the level rules page in another instance of
        // this activity.
        String url2 ="https://app.example/grade?userid="+mLocalUserUtils.getUid();
        if (url2.equals(url)) {
            toolbarImgRight = findViewById(R.id.toolbar_img_right);
            toolbarImgRight.setImageResource(R.drawable.rank_rule);
            toolbarImgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.newStart(WebViewActivity.this, "https://app.example/html/TreatyLevel.html");
                }
            });

        }
        mX5WebView.loadUrl(url);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result with a logged-in user, adds userId to url as it stands, reloads the page
        // and also opens the recharge screen.
        if (resultCode == Activity.RESULT_OK) {
            mLocalUserUtils = new LocalUserUtils();
            if (mLocalUserUtils.getUserSig() != null) {
                url += (url != null && url.contains("?") ? "&" : "?") + "userId=" + mLocalUserUtils.getUid();
                mX5WebView.loadUrl(url);
                startActivity(new Intent(mContext, RechargeDiamondActivity.class));

            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web_5;
    }
}
