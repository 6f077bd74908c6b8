package com.p.component_base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.p.component_base.observer.NetStateChangeObserver;
import com.p.component_base.utils.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * mvp 页面 Fragment 的基类。布局取 getContentView()（默认就是 getLayoutId()），视图建好后依次调用
 * initView -> setListener/initListener/initListeners -> initData -> loadData，子类按需重写其中几个。
 * useEventBus()/isEventBusEnabled() 返回 true 时在视图存在期间注册 EventBus（子类要有 @Subscribe 方法）。
 * 布局里有 SmartRefreshLayout 时，finishRefresh/finishLoadMore/setLoadMoreEnabled 作用在第一个上面。
 */
public abstract class BaseFragment extends Fragment implements NetStateChangeObserver {

    protected String TAG = this.getClass().getSimpleName();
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
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSmartRefreshLayout = findRefreshLayout(view);
        initView();
        setupRefresh();
        setListener();
        initListener();
        initListeners();
        isPrepared = true;
        initData();
        loadData();
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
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
        return mView == null ? null : mView.findViewById(resourcesId);
    }

    protected <T extends View> T findView(int resourcesId) {
        return bindViewById(resourcesId);
    }

    public View getFragmentView() {
        return mView;
    }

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
     * hasMore 为 false 时关掉上拉加载
     */
    protected void finishLoadMore(boolean hasMore) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
            if (!hasMore) {
                mSmartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(enabled);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetworkType networkType) {
    }

    @Override
    public void onNetDisconnected() {
    }
}
