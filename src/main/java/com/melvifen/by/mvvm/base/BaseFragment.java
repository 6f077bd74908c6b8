/*
 * Base fragment that inflates a layout, optionally wraps it in a LoadSir status layout with
 * content, empty, no-network, not-logged-in and loading pages, and holds paging and
 * pull-to-refresh state for subclasses. Subclass hooks run in a fixed order: setLayout and
 * initView in onCreateView, setListener in onViewCreated, then initData on the first onResume, or
 * again after a LoginEvent clears isLoadComplete. Network changes arrive through
 * NetStateChangeReceiver as onNetConnected or onNetDisconnected, which switch the status page.
 * Each status-page call records its page in mLoadCallback, and the no-network page saves the
 * status bar font colour so that showSuccess can restore it.
 */
package com.melvifen.by.mvvm.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.p.component_base.callback.EmptyCallback;
import com.p.component_base.callback.LoadingCallback;
import com.p.component_base.callback.NoLoginCallback;
import com.p.component_base.callback.NoNetCallBack;
import com.p.component_base.event.LoginOptEvent;
import com.p.component_base.observer.NetStateChangeObserver;
import com.p.component_base.receiver.NetStateChangeReceiver;
import com.p.component_base.utils.AppConfig;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.NetworkUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.event.BaseEvent;
import com.p.component_data.event.LoginEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment implements NetStateChangeObserver {
    protected SmartRefreshLayout mSmartRefreshLayout;
    protected View mView;
    protected Context mContext;
    protected FragmentActivity mActivity;
    protected String TAG = getClass().getSimpleName();
    protected LoadService mLoadService;
    /**
     * Class of the status page most recently shown by a show method; it stays null until one runs,
     * and while it is null onNetConnected does nothing.
     */
    private Class mLoadCallback;
    private TextView mTvTitle, mTvRight;
    private ImageView mImgLeft, mImgRight;
    /**
     * Holds Rx subscriptions added through addDisPosable; onDestroyView clears them when the view
     * goes away.
     */
    private CompositeDisposable mCompositeDisposable;

    //分页请求
    protected int mCurrentPage = 1;//当前页面
    protected int mPageSize = 10;//每页条数
    //表示所有http返回请求次数，第一次全为0，为了页面一次性显示
    protected int mHttpCompleteSum = 0;
    protected LocalUserUtils mLocalUserUtils;
    //是否登录过
    protected boolean isLogin;
    public int requestCode = 0;
    /**
     * Read once in onCreateView, so a subclass must set it before the view is created, for example
     * in a field initializer, to get the status-page wrapper.
     */
    protected boolean isNeedLoading = false;
    //请求过了onResume
    protected boolean isLoadComplete;
    private int windowDuration = 2;//防止用户连续点击

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 将布局文件转化为视图对象
        if (setLayout() != 0)
            mView = inflater.inflate(setLayout(), container, attachToRoot());
        mActivity = getActivity();
        mLocalUserUtils = new LocalUserUtils();
        isLogin = SPUserUtils.isLogin;
        // onAttach normally sets mContext to the activity; the application context is used only
        // when getActivity() returned null there.
        if (mContext == null) {
            mContext = AppConfig.getAppContext();
        }
        initView();
        //使用CompositeDisposable，防止RxJava内存泄漏
        mCompositeDisposable = new CompositeDisposable();
        // The returned view becomes the fragment's root: mView itself, or the LoadSir layout
        // wrapping it when isNeedLoading is true.
        return initLoading(isNeedLoading);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Note: 只有使用自定义的Fragment才需要添加这行代码
        AutoSizeConfig.getInstance().setCustomFragment(true);
        //注册eventBus
        EventBus.getDefault().register(this);
        setListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    //设置布局文件
    protected abstract int setLayout();

    //初始化数据
    protected abstract void initData();

    //是否附加到界面上
    protected abstract boolean attachToRoot();

    //初始化视图,方便获取view
    protected abstract void initView();

    //初始化监听器
    protected abstract void setListener();

    //是否需要初始化立即监听网络
    protected boolean needRegisterNetworkChangeObserver() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        //避免onResume时候多次请求，页面第一次初始化只执行一次
        if (!isLoadComplete) {
            initData();
            isLoadComplete = true;
        }
        // Paired with the unregistration in onStop, so only a started fragment receives network
        // callbacks.
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.registerObserver(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (needRegisterNetworkChangeObserver()) {
                //在类似TabLayout+ViewPager中使用，会保证当前页面监听是自己，收不到通知则自己检查
                manualCheckNetStatus();
            }
        }
    }

    public void refresh() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearDisposable();
        //注销eventBus
        EventBus.getDefault().unregister(this);
    }

    //手动检查网络状态，因为fragment中使用时候当前的Fragment如果监听不到通知的时候，手动检查
    protected void manualCheckNetStatus() {
        // mContext is null between onDetach and the next onAttach, so a call made in that gap
        // passes null to NetworkUtils.
        NetworkUtils.NetworkType networkStatus = NetworkUtils.getNetworkStatus(mContext);
        if (networkStatus == NetworkUtils.NetworkType.NETWORK_NO) {
            onNetDisconnected();
        } else {
            onNetConnected(networkStatus);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.unregisterObserver(this);
        }
    }

    @Override
    public void onNetDisconnected() {
        showNoNet();
    }

    /**
     * If the first load has completed and the page recorded in mLoadCallback is not the no-network
     * page, this re-shows it. Otherwise it loads the data.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {
        //需要Nonet状态，没有加载过一次，避免页面先showsucess
        if (mLoadService != null && mLoadCallback != null) {
            if (isLoadComplete && mLoadCallback != NoNetCallBack.class) {
                showLoadCall(mLoadCallback);
            } else {
                initData();
            }
        }
    }

    protected void bindTitleMiddle(String title) {
        mTvTitle = (TextView) bindViewById(R.id.toolbar_tv_title);
        if (mTvTitle != null) mTvTitle.setText(title);
    }

    protected ImageView getImgLeft() {
        // Uses the cached field when it is set, otherwise looks the view up in mView on each call;
        // the result is null if the layout has no such id.
        return mImgLeft != null ? mImgLeft : (ImageView) bindViewById(R.id.toolbar_img_left);
    }

    protected TextView getTvRight() {
        return mTvRight != null ? mTvRight : (TextView) bindViewById(R.id.toolbar_tv_right);
    }

    protected ImageView getImgRight() {
        return mImgRight != null ? mImgRight : (ImageView) bindViewById(R.id.toolbar_img_right);
    }

    protected View getFragmentView() {
        return mView;
    }

    /**
     * The default page is the content; a status page shows once a show method runs. Retry on a
     * status page calls onReload.
     */
    protected View initLoading(boolean isNeedLoading) {
        if (isNeedLoading) {
            // The load layout built here wraps mView and replaces it as the fragment's root view.
            mLoadService = new LoadSir.Builder()
                    .addCallback(new EmptyCallback())
                    .addCallback(new NoNetCallBack())
                    .addCallback(new NoLoginCallback())
                    .addCallback(new LoadingCallback())
                    .addCallback(new NoLoginCallback())
                    .setDefaultCallback(SuccessCallback.class)
                    .build()
                    .register(mView, (Callback.OnReloadListener) v -> {
                        onReload();
                    });
            return mLoadService.getLoadLayout();
        }
        return mView;
    }

    protected void showEmpty() {
        //只有第一页显示加载错误页面
        if (mCurrentPage == 1 && mLoadService != null) {
            mLoadService.showCallback(EmptyCallback.class);
            mLoadCallback = EmptyCallback.class;
        }
    }

    protected void showNoNet() {
        showNoNet(true);
    }

    protected void showNoNet(boolean isRecoverChangeStatusBar) {
        if (mLoadService != null) {
            mLoadService.showCallback(NoNetCallBack.class);
            mLoadCallback = NoNetCallBack.class;
            // With false, the no-network page is shown but the status bar font is neither recorded
            // nor changed.
            if (!isRecoverChangeStatusBar) return;
            //记录下原来的darkFont
            if (oldDarkFont == -1) {
                oldDarkFont = ImmersionBar.with(mActivity).getBarParams().statusBarDarkFont ? 1 : 0;
            }
            //这里必须设置黑色字体
            ImmersionBar.with(mActivity).statusBarDarkFont(true).init();
        }
    }

    protected void showSuccess() {
        if (mLoadService != null) {
            mLoadService.showCallback(SuccessCallback.class);

            mLoadCallback = SuccessCallback.class;
            // Restores the font only after a no-network page has recorded it; a fragment that
            // never showed that page leaves its status bar unchanged.
            if (oldDarkFont!=-1) {
                ImmersionBar.with(mActivity).statusBarDarkFont(oldDarkFont == 1).init();
            }
        }

    }

    private int oldDarkFont = -1;

    protected void showLoadCall(Class<? extends Callback> loadingCallback) {
        if (mLoadService != null) {
            mLoadService.showCallback(loadingCallback);

            // Recording the class lets onNetConnected bring this same page back after the network
            // returns.
            mLoadCallback = loadingCallback;
        }
    }

    private void onReload() {
        // Reloads the data, then re-checks the network, so a device that is still offline is put
        // back on the no-network page.
        initData();
        manualCheckNetStatus();
    }

    protected boolean isHaveData(List<?> data) {
        // Example: null or an empty list shows the empty page (only on page 1) and returns false;
        // a list of 3 items shows the content and returns true.
        boolean isHaveData = data != null && !data.isEmpty();
        if (isHaveData) {
            showSuccess();
        } else {
            showEmpty();
        }
        return isHaveData;
    }

    protected void initRefresh(int refreshId, OnRefreshLoadMoreListener refreshLoadMoreListener) {
        // Needs mView, so call it from initView or later; the listener is attached only when both
        // the view id and the listener resolve to non-null.
        mSmartRefreshLayout = bindViewById(refreshId);
        if (refreshLoadMoreListener != null && mSmartRefreshLayout != null)
            mSmartRefreshLayout.setOnRefreshLoadMoreListener(refreshLoadMoreListener);
    }

    protected void finishRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Passing false turns load-more off and true turns it back on. The toast is skipped on
     * page 1.
     */
    protected void finishLoadMore(boolean enableLoadMore) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.setEnableLoadMore(enableLoadMore);
            if (!enableLoadMore) {
                if (mCurrentPage != 1)
                    ToastUtils.showToastShort("刷新到底啦");
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected <T extends View> T bindViewById(int id) {
        // The generic return lets callers assign the result without a cast; a wrong target type
        // throws ClassCastException at the assignment.
        return mView.findViewById(id);
    }

    //防止RxJava内存泄漏
    protected void addDisPosable(Disposable disposable) {
        //先初始化CompositeDisposable
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    //避免重复点击
    public void addClick(View view, Consumer consumer) {
        // With the 2-second window, clicks at 0 s, 1 s and 2.5 s deliver only the first and the
        // third to consumer.
        RxView.clicks(view)
                .throttleFirst(windowDuration, TimeUnit.SECONDS) // 间隔内所有的操作都是无效的只取第一次
                .subscribe(consumer);
    }

    //避免重复点击
    public void addClick(View view, int windowDuration, Consumer consumer) {
        // Same throttling, but the caller chooses the window in seconds; this parameter shadows
        // the field.
        RxView.clicks(view)
                .throttleFirst(windowDuration, TimeUnit.SECONDS) // 间隔内所有的操作都是无效的只取第一次
                .subscribe(consumer);
    }

    //防止RxJava内存泄漏
    protected void clearDisposable() {
        if (mCompositeDisposable != null) {
            // clear disposes every held subscription but keeps the composite usable, so
            // addDisPosable still works afterwards.
            mCompositeDisposable.clear();
        }
    }

    //是否登录，不登录直接请求登录界面
    protected boolean isLogin() {
        // Re-reads the shared flag so the field stays current; the LoginOptEvent post lets other
        // subscribers react when the user is not logged in.
        isLogin = SPUserUtils.isLogin;
        if (isLogin) {
            return true;
        } else {
            EventBus.getDefault().post(new LoginOptEvent());
            return false;
        }
    }

    @Subscribe
    public void getEvent(BaseEvent event) {

    }

    @Subscribe
    public void getEvent(LoginEvent event) {
        LogUtils.e("LoginEvent", TAG + "收到");
        // Any login type other than out counts as logged in.
        if (event.mLoginType == LoginEvent.loginType.out) {
            isLogin = false;
        } else {
            isLogin = true;
        }
        // Clearing the flag makes the next onResume call initData again, so the page reloads for
        // the new login state.
        isLoadComplete = false;
    }
}
