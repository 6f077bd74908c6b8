/*
 * Base activity that subclasses fill in through getContentView, initView, setListener and
 * initData. onCreate injects ARouter extras, registers with EventBus, reads the login flag, then
 * sets the layout and calls initView and setListener before styling the status bar. initData is
 * deferred to onResume and runs once, until a LoginEvent clears isLoadComplete. The class also
 * holds shared helpers for the toolbar, LoadSir page states, SmartRefreshLayout paging, a loading
 * dialog, and Rx subscriptions, which are cleared in onDestroy. Live-float values are mirrored
 * into SPUserUtils so other screens can read them.
 */
package com.tencent.qcloud.tim.uikit.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.p.component_base.R;
import com.p.component_base.callback.EmptyCallback;
import com.p.component_base.callback.LoadingCallback;
import com.p.component_base.callback.TimeoutCallback;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.observer.NetStateChangeObserver;
import com.p.component_base.receiver.NetStateChangeReceiver;
import com.p.component_base.utils.NetworkUtils;
import com.p.component_base.utils.PicUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.event.BaseEvent;
import com.p.component_data.event.LoginEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements NetStateChangeObserver {
    /**
     * Simple name of the runtime subclass, so each concrete activity gets its own tag.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Created by addDisPosable on first use and cleared in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    protected LoadService mLoadService;
    private TextView mTvTitle;
    private ImageView mImgLeft;
    private TextView mTvRight;
    private ImageView mImgRight;
    protected Context mContext;
    /**
     * finishLoadMore shows its end-of-list toast only when this is not 1; subclasses advance it as
     * they page.
     */
    protected int mCurrentPage = 1;
    protected int mPageSize = 10;
    private NiceDialog mNiceDialog;
    protected SmartRefreshLayout mSmartRefreshLayout;
    protected boolean isLogin;

    /**
     * Guards initData in onResume; reset to false by the LoginEvent handler so the next resume
     * reloads.
     */
    public boolean isLoadComplete;
    /**
     * Filled by ARouter.inject in onCreate from route extras of the same name.
     */
    @Autowired
    public String className;
    @Autowired
    public int result;
    /**
     * Mirrors the "isShowLive" preference: onCreate stores false and onStart reads it back.
     */
    private boolean isShowLive;
    protected String liveImageUrl = "";
    protected String liveName = "";

    public String getLiveImageUrl() {
        return liveImageUrl;
    }

    /**
     * The field and the "liveImageUrl" preference are written together so they stay equal.
     */
    public void setLiveImageUrl(String liveImageUrl) {
        this.liveImageUrl = liveImageUrl;
        SPUserUtils.putString("liveImageUrl", liveImageUrl);
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
        SPUserUtils.putString("liveName", liveName);
    }

    private ImageView ivFloatClose;
    private View floatView;
    private TextView tvLiveBaseName;
    private ImageView ivPhotoImage;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        try {
            // An injection failure is only logged, so the activity still opens with default field
            // values.
            ARouter.getInstance().inject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().register(this);
        // The login state is read once here; after that only the LoginEvent handler changes it.
        isLogin = SPUserUtils.isLogin;
        // Resets the stored flag on every creation, so onStart reads false unless setShowLive runs
        // first.
        SPUserUtils.putBoolean("isShowLive",false);
        // initView runs after the layout is set, so the findViewById-based helpers can find
        // toolbar views.
        setContentView(getContentView());
        initView();
        setListener();
        initWindow(false);
    }

    private void setFloatData () {
        // Passes ic_default_face as the default image for the stored live image URL.
        PicUtils.showPic(this,ivPhotoImage,liveImageUrl, R.drawable.ic_default_face);
    }

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    public boolean isShowLive() {
        return isShowLive;
    }

    public void setShowLive(boolean showLive) {
        isShowLive = showLive;
        SPUserUtils.putBoolean("isShowLive",isShowLive);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data loads on the first resume rather than in onCreate, and loads again after a login
        // change.
        if (!isLoadComplete) {
            initData();
            isLoadComplete = true;
        }
        // Registration here is paired with unregistration in onStop, both behind the same hook, so
        // subclasses that override it get both.
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.registerObserver(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.unregisterObserver(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is reloaded on every start, so a value another screen stored is picked up on
        // return.
        isShowLive = SPUserUtils.getBoolean("isShowLive");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending subscriptions are cleared before the EventBus unregister.
        clearDisposable();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registers LoadSir on the whole activity and shows the empty state; each call makes a new
     * registration.
     */
    protected void showNetError() {
        initLoading(null);
        mLoadService.showCallback(EmptyCallback.class);
    }

    protected void bindTitleMiddle(String title) {
        mTvTitle = bindViewById(R.id.toolbar_tv_title);
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * Looks the view up again while mTvTitle is unset; only bindTitleMiddle stores it.
     */
    protected TextView getMiddleTv() {
        return mTvTitle == null ? bindViewById(R.id.toolbar_tv_title) : mTvTitle;
    }

    protected ImageView getImgLeft() {
        // mImgLeft is never assigned, so each call runs findViewById.
        return mImgLeft == null ? bindViewById(R.id.toolbar_img_left) : mImgLeft;
    }

    protected void initFinishByImgLeft() {
        getImgLeft().setVisibility(View.VISIBLE);
        getImgLeft().setImageResource(R.drawable.ic_back);
        // throttleFirst passes the first click and drops any others within 2 seconds. isFinishing
        // blocks a second finish, and the subscription is added to the composite so it is cleared
        // in onDestroy.
        addDisPosable(RxView.clicks(getImgLeft()).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            if (!isFinishing()) {
                finish();
            }
        }));
    }

    protected void setLeftImg(int drawable) {
        getImgLeft().setImageResource(drawable);
    }

    protected void hideInputKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    protected void showInputKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(v, 0);
    }

    protected TextView getTvRight() {
        return mTvRight == null ? bindViewById(R.id.toolbar_tv_right) : mTvRight;
    }

    protected ImageView getImgRight() {
        // Unlike the other getters, this one caches the view and makes it visible on every call.
        if (mImgRight == null) {
            mImgRight = bindViewById(R.id.toolbar_img_right);
        }
        mImgRight.setVisibility(View.VISIBLE);
        return mImgRight;
    }

    /**
     * Hook called after the user taps the LoadSir page, once that page has switched back to the
     * loading state.
     */
    protected void onReload() {

    }

    protected void initLoading(View view) {
        // With a view, builds a dedicated LoadSir that has a timeout page and starts on the
        // loading page. With null, uses the global default registered on the whole activity. The
        // lambda reads mLoadService when it is clicked, after the assignment has finished.
        if (view != null) {
            mLoadService = new LoadSir.Builder()
                    .addCallback(new TimeoutCallback())
                    .setDefaultCallback(LoadingCallback.class)
                    .build()
                    .register(view, v -> {
                        mLoadService.showCallback(LoadingCallback.class);
                        onReload();
                    });
        } else {
            mLoadService = LoadSir.getDefault().register(this, v -> {
                mLoadService.showCallback(LoadingCallback.class);
                onReload();
            });
        }
    }

    protected void loadingSucess() {
        // Does nothing if initLoading has never run.
        if (mLoadService != null) {
            mLoadService.showSuccess();
        }
    }

    protected boolean isLogin() {
        if (isLogin) {
            return true;
        } else {
            // When logged out, opens the login route and returns false so the caller can stop its
            // action.
            ARouter.getInstance().build("/app/LoginActivity").navigation();
            return false;
        }
    }

    protected <T extends View> T bindViewById(int id) {
        return findViewById(id);
    }

    protected boolean needRegisterNetworkChangeObserver() {
        return false;
    }

    protected void initRefresh(int id, OnRefreshLoadMoreListener listener) {
        mSmartRefreshLayout = (SmartRefreshLayout) bindViewById(id);
        if (mSmartRefreshLayout == null) {
            return;
        }
        // A null listener turns off both pull-to-refresh and load-more.
        if (listener == null) {
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.setEnableRefresh(false);
        }
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(listener);
    }

    protected void finishRefresh(boolean isFinish) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh(isFinish);
            if (!isFinish) {
                // A failed refresh also disables pull-to-refresh until it is enabled again.
                mSmartRefreshLayout.setEnableRefresh(isFinish);
            }
        }
    }

    protected void finishLoadMore(boolean isFinish) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
            // false means there are no more pages: load-more is disabled, and the toast appears
            // only past page 1. For example, on page 3 it is disabled and the toast shows; on page
            // 1 it is disabled silently.
            if (!isFinish) {
                mSmartRefreshLayout.setEnableLoadMore(isFinish);
                if (mCurrentPage != 1) {
                    ToastUtils.showToastShort("刷新到底啦");
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initWindow(boolean isBlackBackground) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // true keeps a stable fullscreen layout. false adds the light status bar flag, which
            // gives dark status icons. Both draw content under a transparent status bar.
            if (isBlackBackground) {
                //设置 system bar 处于全屏模式，防止内容区域大小发生变化
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                // 状态栏文字颜色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // 添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    protected void addDisPosable(Disposable disPosable) {
        // Created on first use, so subscriptions can be added at any point after onCreate.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disPosable);
    }

    protected void clearDisposable() {
        if (mCompositeDisposable != null) {
            // clear disposes every held subscription but keeps the container usable.
            mCompositeDisposable.clear();
        }
    }

    protected void showLoading() {
        // mNiceDialog is assigned when the dialog is created, so closeLoading can dismiss it even
        // before it builds its view; isLoading returns false until it is resumed.
        mNiceDialog = NiceDialog.init();
        // A second showLoading replaces the stored reference, so closeLoading dismisses only the
        // latest dialog.
        mNiceDialog.setLayoutId(R.layout.dialog_loading)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        mNiceDialog = (NiceDialog) dialog;
                    }
                })
                .setWidth(345)
                .setDimAmount(0.6f)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    protected void closeLoading() {
        if (mNiceDialog != null) {
            // A show still pending is run first: the dialog dismisses only once it is added.
            getSupportFragmentManager().executePendingTransactions();
            mNiceDialog.dismiss();
        }
    }

    protected boolean isLoading() {
        if (mNiceDialog != null) {
            // True only while the dialog fragment is in its resumed state.
            return mNiceDialog.isResumed();
        } else {
            return false;
        }
    }

    @Override
    public void onNetDisconnected() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {

    }

    public int getIntColor(int id) {
        // Resolves a color resource id to its int value through the activity's resources.
        return getResources().getColor(id);
    }

    @Subscribe
    public void reEvent(BaseEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEvent(LoginEvent event) {
        // The out type clears the login flag and any other type sets it. Clearing isLoadComplete
        // makes the next onResume run initData with the new state.
        if (event.mLoginType == LoginEvent.loginType.out) {
            isLogin = false;
        } else {
            isLogin = true;
        }
        isLoadComplete = false;
    }
}
