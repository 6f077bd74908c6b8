/*
 * Shows one user's dynamic posts in a two-column staggered grid that pages through a
 * pull-to-refresh layout. initData reads the user id from the arguments and calls http, which
 * requests one page using mCurrentPage and mPageSize, fields inherited from the base fragment. The
 * presenter answers through reAnchorDynamic, which ends the refresh and load-more states and
 * passes the list to bindDynamic. Pull-to-refresh resets the page to 1, and load-more advances it,
 * before the same request is sent again. The like and unlike callbacks both post a
 * HomeRecommendEvent.
 */
package com.melvifen.by.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.DynamicBean;
import com.p.component_data.bean.DynamicListInfo;
import com.p.component_data.bean.HotDynamicListInfo;
import com.p.component_data.event.HomeRecommendEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.QuickMatchDynamicAdapter;
import com.melvifen.by.mvp.contract.GetAnchorDynamicContract;
import com.melvifen.by.mvp.contract.GetDynamicContract;
import com.melvifen.by.mvp.contract.ZanDynamicContract;
import com.melvifen.by.mvp.presenter.DynamicPresenter;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QuickDynamicFragment extends BaseFragment implements GetDynamicContract.GetDynamicView, ZanDynamicContract.ZanDynamicView, GetAnchorDynamicContract.GetAnchorDynamicView {
    private RecyclerView rvDynamic;
    private DynamicPresenter mDynamicPresenter;
    private QuickMatchDynamicAdapter mDynamicListAdapter;
    private int userId;

    /**
     * The uid is stored under key "id", and getBundle reads it back from that key. A fragment
     * built without this factory has no arguments, so getBundle would throw.
     */
    public static QuickDynamicFragment newInstance(int uid) {
        Bundle args = new Bundle();
        args.putInt("id", uid);
        QuickDynamicFragment fragment = new QuickDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_quick_dynamic;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected void initView() {
        rvDynamic = (RecyclerView) bindViewById(R.id.user_dynamic_rv);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initRefresh(int id, OnRefreshLoadMoreListener listener) {
        // The id and listener passed in are ignored. This override always supplies
        // R.id.layout_refresh and its own listener, and both of them call the same http request.
        super.initRefresh(R.id.layout_refresh, new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is increased before the request, so after page 1 has loaded,
                // load-more asks for page 2.
                mCurrentPage++;
                http();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes bindDynamic take its setNewData branch, so the refreshed
                // page replaces the old items.
                mCurrentPage = 1;
                http();
            }
        });
    }

    @Override
    protected void initData() {
        getBundle();
        http();
    }

    private void getBundle() {
        userId = getArguments().getInt("id");
    }

    private void http() {
        // The presenter is created on the first request and reused after that. It is also
        // registered as the anchor-dynamic view, which routes its answer to reAnchorDynamic.
        if (mDynamicPresenter == null) {
            mDynamicPresenter = new DynamicPresenter(this, this);
            mDynamicPresenter.setGetAnchorDynamicView(this);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", mCurrentPage);
        map.put("pageSize", mPageSize);
        map.put("userId", userId);

        mDynamicPresenter.getAnchorDynamic(map);
    }

    private void bindDynamic(List<DynamicBean> dynamicBeans) {
        // Setup runs once; after that, page 1 replaces the list and later pages are appended.
        if (mDynamicListAdapter == null) {
            mDynamicListAdapter = new QuickMatchDynamicAdapter(mContext, dynamicBeans);
            rvDynamic.setAdapter(mDynamicListAdapter);
            // Two vertical columns of a staggered grid, so items of different heights interleave.
            rvDynamic.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            mDynamicListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            mDynamicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        } else if (mCurrentPage == 1) {
            mDynamicListAdapter.setNewData(dynamicBeans);
        } else {
            mDynamicListAdapter.addData(dynamicBeans);
        }
    }

    @Override
    public void reDynamic(DynamicListInfo data) {

    }

    @Override
    public void reHotDynamic(HotDynamicListInfo data) {

    }

    @Override
    public void reAnchorDynamic(DynamicListInfo data) {
        // The response list is copied into a new ArrayList, so the adapter holds its own list
        // rather than the response object's. A full page means more may exist: with a page size of
        // 10, a reply of 10 items keeps load-more enabled and a reply of 7 ends it.
        List<DynamicBean> dynamicBeans = new ArrayList(data.getData().getDynamicList());
        boolean isMore = mPageSize == dynamicBeans.size();
        finishRefresh();
        finishLoadMore(isMore);
        bindDynamic(dynamicBeans);
    }

    @Override
    public void zanSuccess(BaseData data) {
        // Liking and unliking post the same event, so a subscriber sees no difference between the
        // two.
        EventBus.getDefault().post(new HomeRecommendEvent());
    }

    @Override
    public void cancelZanSuccess(BaseData data) {
        EventBus.getDefault().post(new HomeRecommendEvent());
    }
}
