/*
 * Lists the user's withdrawal records page by page. initData, pull-to-refresh and load-more all go
 * through http, which sends the base class's mCurrentPage and mPageSize to
 * WithdrawDetailsPresenter. The presenter answers through reWithdraw. That callback closes the
 * refresh and load-more indicators, decides whether more pages exist and hands the records to
 * bindInfo. bindInfo replaces the list for page 1 and appends for later pages.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.CashOutListBean;
import com.p.component_data.bean.WithdrawInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.WithdrawListAdapter;
import com.melvifen.by.mvp.contract.WithdrawDetailsContract;
import com.melvifen.by.mvp.presenter.WithdrawDetailsPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现明细
 */
public class WithdraDetailsActivity extends BaseActivity implements WithdrawDetailsContract.DetailsView {

    private CustomTitleBar mCustomTitleBar;
    private WithdrawDetailsPresenter mDetailsPresenter;
    private WithdrawListAdapter mWithdrawListAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected void initView() {
        mCustomTitleBar = (CustomTitleBar) findViewById(R.id.mCustomTitleBar);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mCustomTitleBar.setCenterText("明细");
        mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * Ignores the passed id and listener and registers layout_refresh with its own listener.
     * Load-more moves mCurrentPage forward, refresh resets it to 1, and both then fetch.
     */
    @Override
    protected void initRefresh(int id, OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        super.initRefresh(R.id.layout_refresh, new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage++;
                http();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                http();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        http();
    }

    private void http() {
        // The presenter is created on the first request and reused for every later page.
        if (mDetailsPresenter == null) {
            mDetailsPresenter = new WithdrawDetailsPresenter(this);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", mCurrentPage);
        params.put("pageSize", mPageSize);
        mDetailsPresenter.getWithdraw(params);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_withdraw_details;
    }

    private void bindInfo(List<CashOutListBean> data) {
        // The first response creates the adapter with its data, whatever page it is. After that,
        // page 1 replaces the rows and later pages are appended.
        if (mWithdrawListAdapter == null) {
            mWithdrawListAdapter = new WithdrawListAdapter(mContext, data);
            mRecyclerView.setAdapter(mWithdrawListAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            if (mCurrentPage == 1) {
                mWithdrawListAdapter.setNewData(data);
            } else {
                mWithdrawListAdapter.addData(data);
            }
        }
        // The list is hidden while the adapter holds no rows, e.g. when the first page comes back
        // empty.
        mRecyclerView.setVisibility(mWithdrawListAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reWithdraw(WithdrawInfo data) {
        boolean hasMore = false;
        // More pages are assumed only when the returned total equals the page size. For example,
        // with a page size of 10, a total of 10 keeps load-more open and 7 ends it.
        if (data.getTotal() == mPageSize) {
            hasMore = true;
        }
        if (mCurrentPage == 1) {
            finishRefresh(hasMore);
            finishLoadMore(hasMore);
        } else {
            finishRefresh(true);
            finishLoadMore(hasMore);
        }
        bindInfo(data.getCashOutList());
    }


}
