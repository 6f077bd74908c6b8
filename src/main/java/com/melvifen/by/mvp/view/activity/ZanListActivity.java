/*
 * Shows a paged list of users who liked one dynamic, identified by the "dynamicId" extra. http()
 * builds a request from the id and the inherited mCurrentPage and mPageSize, and sends it through
 * a lazily created GetZanPresenter. The presenter answers through reDynamicZanList. That method
 * uses the result size to close the refresh or load-more state and passes the users to bindData,
 * which fills the list. Pull-to-refresh resets the page to 1, and load-more advances it before
 * requesting.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_data.bean.CommenUserBean;
import com.p.component_data.bean.DynamicsZanListInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.UserListAdapter;
import com.melvifen.by.mvp.contract.GetDynamicZanContract;
import com.melvifen.by.mvp.presenter.GetZanPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点赞列表
 */
public class ZanListActivity extends BaseActivity implements GetDynamicZanContract.GetDynamicZanView {
    private RecyclerView mRvZanlist;
    private int mDynamicId;
    private UserListAdapter mUserListAdapter;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_zan_list;
    }

    @Override
    protected void setListener() {
        initRefresh(R.id.layout_refresh, new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes bindData replace the list instead of appending to it.
                mCurrentPage = 1;
                http();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, so the response is appended as the
                // next page.
                mCurrentPage++;
                http();
            }
        });
    }

    @Override
    protected void initView() {
        mRvZanlist = findViewById(R.id.mRecyclerView);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initWindow(boolean isTrans) {
        // The base window setup runs only from Android M upward. On older versions only the status
        // bar colour below is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.initWindow(isTrans);
        }
        getWindow().setStatusBarColor(Color.WHITE);
    }

    @Override
    protected void initData() {
        bindTitleMiddle("点赞列表");
        initFinishByImgLeft();
        // Defaults to 0 when the extra is missing, and that value is still sent.
        mDynamicId = getIntent().getIntExtra("dynamicId", 0);
        http();
    }

    private GetZanPresenter mGetZanPresenter;

    private void http() {
        // The presenter is created and attached to this view once, then reused for every later
        // page.
        if (mGetZanPresenter == null) {
            mGetZanPresenter = new GetZanPresenter();
            mGetZanPresenter.setGetDynamicZanView(this);
        }
        Map<String, Object> stringStringMap = new HashMap<>();
        // The dynamic id is sent as a string, while the page fields keep their own types.
        stringStringMap.put("dynamicId", String.valueOf(mDynamicId));
        stringStringMap.put("currentPage", mCurrentPage);
        stringStringMap.put("pageSize", mPageSize);
        mGetZanPresenter.getDynamicZanList(stringStringMap);
    }

    private void bindData(List<DynamicsZanListInfo.DataBean.DynamicZanUserListBean> dynamicZanUserList) {
        // Copying into a raw List lets the like-user beans be passed to UserListAdapter. The click
        // handler later casts each item to CommenUserBean.
        List data = new ArrayList<>(dynamicZanUserList);
        // The first response always creates the adapter, whatever the current page. Later
        // responses replace the list on page 1 and append to it otherwise.
        if (mUserListAdapter == null) {
            mUserListAdapter = new UserListAdapter(mContext, data);
            mRvZanlist.setAdapter(mUserListAdapter);
            mRvZanlist.setLayoutManager(new LinearLayoutManager(mContext));
            mUserListAdapter.setOnItemClickListener((adapter, view, position) -> {
                CommenUserBean item = (CommenUserBean) adapter.getItem(position);
                UserDetailsActivity.neStart(mContext, item.getUid());
            });
        } else {
            if (mCurrentPage == 1) {
                mUserListAdapter.setNewData(data);
            } else {
                mUserListAdapter.addData(data);
            }
        }
    }

    @Override
    public void reDynamicZanList(DynamicsZanListInfo dynamicsZanListInfo) {
        // A full page means more may follow. With mPageSize 10, 10 results give true and 7 give
        // false. If the total is an exact multiple, one extra empty page is requested.
        boolean hasNext = dynamicsZanListInfo.getData().getDynamicZanUserList().size() == mPageSize;

        // Both indicators are closed, because the same callback serves refresh and load-more.
        finishLoadMore(hasNext);
        finishRefresh(hasNext);
        bindData(dynamicsZanListInfo.getData().getDynamicZanUserList());
    }

}
