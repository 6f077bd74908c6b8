/*
 * Base fragment with a fixed order once its view exists: EventBus registration, locating the first
 * SmartRefreshLayout, reading login state, initView, setupRefresh, the three listener hooks,
 * initData and then loadData. The isPrepared and dataLoaded flags let onResume call loadData again
 * only after a subclass clears dataLoaded while the view is alive. The refresh helpers act on
 * mSmartRefreshLayout, which initRefresh can replace. onDestroyView undoes the per-view state: it
 * clears RxJava subscriptions, unregisters from EventBus and marks the fragment as not prepared.
 */
package com.p.component_base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.p.component_base.event.LoginOptEvent;
import com.p.component_base.observer.NetStateChangeObserver;
import com.p.component_base.utils.NetworkUtils;
import com.p.component_base.utils.SPUserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * mvp 页面 Fragment 的基类。布局取 getContentView()（默认就是 getLayoutId()），视图建好后依次调用
 * initView -> setListener/initListener/initListeners -> initData -> loadData，子类按需重写其中几个。
 * useEventBus()/isEventBusEnabled() 返回 true 时在视图存在期间注册 EventBus（子类要有 @Subscribe 方法）。
 * 布局里有 SmartRefreshLayout 时，finishRefresh/finishLoadMore/setLoadMoreEnabled 作用在第一个上面，
 * initRefresh(id, listener) 可以指定另一个。dataLoaded 被置 false 时，页面下次 onResume 重新 loadData。
 */
public abstract class BaseFragment extends Fragment implements NetStateChangeObserver {

    protected String TAG = this.getClass().getSimpleName();
    /**
     * Both fields hold the attached context, set in onAttach before any view callback runs.
     */
    protected Context context;
    protected Context mContext;
    protected View mView;
    protected SmartRefreshLayout mSmartRefreshLayout;
    /**
     * 分页：页码从 1 开始
     */
    protected int currentPage = 1;
    protected int page = 1;
    protected int pageSize = 10;
    protected int pageLimit = 10;
    /**
     * 已完成的请求数，页面自己累加
     */
    protected int requestCount;
    /**
     * 登录状态变了等情况下置 true，页面下次可见时重新加载
     */
    protected boolean needReload;
    /**
     * 视图建好之后为 true
     */
    protected boolean isPrepared;
    protected boolean refreshEnabled;
    protected boolean needRefresh;
    /**
     * initRefresh 绑定的刷新控件（和 mSmartRefreshLayout 是同一个）
     */
    protected SmartRefreshLayout refreshLayout;
    /**
     * 标题栏中间的标题
     */
    protected TextView toolbarTitle;
    /**
     * loadData 跑过之后为 true；置 false 后下次 onResume 重新加载
     */
    protected boolean dataLoaded;
    /**
     * 是否登录，视图建好时和 checkLogin() 时从 SPUserUtils 取
     */
    protected boolean loggedIn;
    /**
     * 还有没有下一页，finishLoad() 用它决定开不开上拉加载
     */
    protected boolean hasMore = true;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        mContext = ctx;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getContentView();
        // With no layout id, Fragment's default view creation is used, and mView is filled in
        // onViewCreated.
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        mView = inflater.inflate(layoutId, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSmartRefreshLayout = findRefreshLayout(view);
        loggedIn = SPUserUtils.isLogin;
        initView();
        setupRefresh();
        setListener();
        initListener();
        initListeners();
        // Set before initData so code run from there already sees the fragment as ready.
        isPrepared = true;
        initData();
        // Set before loadData, so a loadData that sets dataLoaded back to false asks for another
        // load on the next resume and is not overwritten.
        dataLoaded = true;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        loggedIn = SPUserUtils.isLogin;
        // Example: a subclass sets dataLoaded to false after the login state changes. The next
        // onResume sets it to true again and calls loadData once. isPrepared keeps this from
        // running before the view exists.
        if (isPrepared && !dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        // Reset so an onResume before a new view is created does not call loadData.
        isPrepared = false;
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    //布局，默认用 getLayoutId()
    public int getContentView() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    public void initView() {
    }

    public void setListener() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    /**
     * The three EventBus methods chain into each other, so overriding any one of them to return
     * true turns registration on.
     */
    public boolean useEventBus() {
        return false;
    }

    public boolean registerEventBus() {
        return useEventBus();
    }

    public boolean isEventBusEnabled() {
        return registerEventBus();
    }

    /**
     * 设置下拉刷新/上拉加载，在 initView 之后调用
     */
    public void setupRefresh() {
    }

    public boolean useToolbar() {
        return false;
    }

    //绑定控件
    protected <T extends View> T bindViewById(int resourcesId) {
        // Returns null before the view exists or when the id is not in the layout.
        return mView == null ? null : mView.findViewById(resourcesId);
    }

    protected <T extends View> T findView(int resourcesId) {
        return bindViewById(resourcesId);
    }

    public View getFragmentView() {
        return mView;
    }

    /**
     * Depth-first search returning the first SmartRefreshLayout met; the view itself is checked
     * before its children, and children in order.
     */
    private static SmartRefreshLayout findRefreshLayout(View view) {
        if (view instanceof SmartRefreshLayout) {
            return (SmartRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SmartRefreshLayout found = findRefreshLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 列表有数据时返回 true；第一页没有数据时关掉上拉加载并返回 false
     */
    protected boolean checkData(java.util.List<?> list) {
        if (list != null && !list.isEmpty()) {
            return true;
        }
        // Load more is disabled only when both page counters are at most 1. An empty later page
        // just returns false and leaves paging as it is.
        if (currentPage <= 1 && page <= 1) {
            setLoadMoreEnabled(false);
        }
        return false;
    }

    protected void finishRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * hasMore 为 false 时关掉上拉加载，为 true 时重新打开
     */
    protected void finishLoadMore(boolean hasMore) {
        if (mSmartRefreshLayout != null) {
            // The parameter shadows the hasMore field; finishLoad passes the field in.
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.setEnableLoadMore(hasMore);
        }
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(enabled);
        }
    }

    /**
     * 绑定布局里 id 为 refreshId 的 SmartRefreshLayout，下拉刷新/上拉加载交给 listener
     */
    protected void initRefresh(int refreshId, OnRefreshLoadMoreListener listener) {
        SmartRefreshLayout layout = bindViewById(refreshId);
        if (layout == null) {
            return;
        }
        // Both references point at the new layout, so finishRefresh, finishLoadMore and
        // setLoadMoreEnabled act on it instead of the one found automatically.
        refreshLayout = layout;
        mSmartRefreshLayout = layout;
        if (listener != null) {
            layout.setOnRefreshLoadMoreListener(listener);
        }
    }

    protected void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * 一次请求回来后收起刷新和加载；没有下一页（setHasMore(false)）时关掉上拉加载
     */
    protected void finishLoad() {
        finishRefresh();
        finishLoadMore(hasMore);
    }

    /**
     * 列表可以用时返回 true：第一页收到空列表也算（用来清空列表、显示空视图），后面的页是空的就不用
     */
    protected boolean checkList(java.util.List<?> list) {
        if (list == null) {
            return false;
        }
        // Example: an empty list on page 1 returns true so the list can be cleared; an empty list
        // on page 3 returns false; null always returns false.
        return !list.isEmpty() || currentPage <= 1;
    }

    //是否登录，没登录时发 LoginOptEvent 去登录页
    protected boolean checkLogin() {
        // Login state is reread from SPUserUtils on each call, so the field stays current.
        loggedIn = SPUserUtils.isLogin;
        if (!loggedIn) {
            EventBus.getDefault().post(new LoginOptEvent());
        }
        return loggedIn;
    }

    //防止RxJava内存泄漏：订阅（点击等）在视图销毁时一起取消
    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {
    }

    @Override
    public void onNetDisconnected() {
    }
}
