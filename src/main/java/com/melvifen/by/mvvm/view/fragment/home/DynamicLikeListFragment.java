/*
 * Lists the users attached to one post, dynamicId. Type 0 requests likes and type 2 requests
 * shares through DynamicFollowModelView. Pull-to-refresh resets to page 1, and the adapter's
 * load-more asks for the next page. Both replies arrive through the same LiveData observer, and
 * setData uses the isRefresh flag to either replace or append. Tapping the follow button sends
 * addAttention and marks the row as followed locally.
 */
package com.melvifen.by.mvvm.view.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentDynamicLikeBinding;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.adapter.DynamicLikeAdapter;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.bean.DynamicLikeBean;
import com.melvifen.by.mvvm.modelview.DynamicFollowModelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicLikeListFragment extends MyBaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private FragmentDynamicLikeBinding binding;
    private DynamicFollowModelView mModelView;
    /**
     * Page numbers start at 1; setData increments this after each reply, so the next request
     * fetches the following page.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 10;
    private DynamicLikeAdapter mDynamicLikeAdapter;
    /**
     * Set by whichever trigger sent the request and read when the reply arrives, which decides
     * between replace and append.
     */
    private boolean isRefresh = true;
    private int dynamicId;
    /**
     * Any value other than 0 or 2 makes getData send no request at all.
     */
    private int type;
    private View mLayoutEmpty;

    public DynamicLikeListFragment() {
    }

    public DynamicLikeListFragment(int dynamicId, int type) {
        this.dynamicId = dynamicId;
        this.type = type;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fragment the system recreates through the no-argument constructor gets its post and list back.
        outState.putInt("dynamicId", dynamicId);
        outState.putInt("type", type);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores the values that onSaveInstanceState wrote, overriding the zero defaults left by
        // the no-argument constructor.
        if (savedInstanceState != null) {
            dynamicId = savedInstanceState.getInt("dynamicId");
            type = savedInstanceState.getInt("type");
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dynamic_like, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        super.initViews();

        // The empty view is inflated once with no parent; it is attached only when a refresh
        // result is shown.
        mLayoutEmpty = getLayoutInflater().inflate(R.layout.layout_empty_view, null, false);

        mDynamicLikeAdapter = new DynamicLikeAdapter(R.layout.item_dynamic_like, new ArrayList<>());
        mDynamicLikeAdapter.setOnLoadMoreListener(this);
        mDynamicLikeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DynamicLikeBean.PageBean.ListBean dynamicFollowLike = (DynamicLikeBean.PageBean.ListBean) adapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.layout_follow) {
                Map<String, Object> params = new HashMap<>();
                params.put("followUserId", dynamicFollowLike.getUserId());
                mModelView.addAttention(params);
                // The row is marked as followed right away, without waiting for the reply to
                // addAttention, and only that row is redrawn.
                dynamicFollowLike.setIsFollow(1);
                mDynamicLikeAdapter.notifyItemChanged(position);
            }
        });

        // Tapping a row opens that user's profile.
        mDynamicLikeAdapter.setOnItemClickListener((adapter, view, position) -> UserDetailsActivity.neStart(getActivity(), mDynamicLikeAdapter.getData().get(position).getUserId()));

        // This must exist before autoRefresh below, because onRefresh calls getData, which uses
        // it.
        mModelView = new DynamicFollowModelView(getActivity().getApplication());
        mModelView.getLikeBeanMutableLiveData().observe(this, dynamicFollowBean -> {
            setData(isRefresh, dynamicFollowBean.getPage().getList());
        });

        binding.refresh.setOnRefreshListener(this);
        // The refresh layout's own load-more is turned off; paging is driven by the adapter's
        // load-more listener instead.
        binding.refresh.setEnableLoadMore(false);
        // Triggers onRefresh, which loads page 1 as soon as the view is set up.
        binding.refresh.autoRefresh();
        binding.recycler.setAdapter(mDynamicLikeAdapter);
    }

    private void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("dynamicId", dynamicId);
        param.put("currentPage", mCurrentPage);
        param.put("pageSize", mPageSize);

        if(type == 0) {
            mModelView.getDynamicZanList(param);
        } else if(type == 2) {
            mModelView.getDynamicShareList(param);
        }
    }

    private void setData(boolean isRferrsh, List<DynamicLikeBean.PageBean.ListBean> data) {
        // A null list is counted as size 0, so it ends paging rather than failing.
        final int size = data == null ? 0 : data.size();
        // The counter moves on even when the page came back empty.
        mCurrentPage++;
        // A refresh replaces all rows, re-enables load-more and installs the empty view; a
        // load-more appends only non-empty pages.
        if (isRferrsh) {
            mDynamicLikeAdapter.setNewData(data);
            mDynamicLikeAdapter.setEnableLoadMore(true);
            mDynamicLikeAdapter.setEmptyView(mLayoutEmpty);
        } else {
            if (size > 0) {
                mDynamicLikeAdapter.addData(data);
            }
        }
        // With mPageSize 10, a page of 7 calls loadMoreEnd and stops paging, while a page of 10
        // calls loadMoreComplete and allows another request.
        if (size < mPageSize) {
            mDynamicLikeAdapter.loadMoreEnd();
        } else {
            mDynamicLikeAdapter.loadMoreComplete();
        }
        // The refresh spinner is stopped on both paths, including load-more replies.
        binding.refresh.finishRefresh();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 here makes the reply replace the list rather than append to it.
        mCurrentPage = 1;
        isRefresh = true;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        getData();
    }
}
