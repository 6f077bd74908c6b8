/*
 * Shows a paged list of fans with pull-to-refresh and load-more, and lets the user follow a fan
 * from the list. mCurrentPage and mPageSize, which come from BaseActivity, drive every request
 * made by http(). reFansList receives each page and passes it to bindData, which builds the
 * adapter on the first delivery and afterwards replaces or appends rows depending on the page
 * number. Tapping a row opens that user's details. Tapping the follow button sends a follow
 * request and marks the row as followed, and addSuccess then redraws the list.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.CommenUserBean;
import com.p.component_data.bean.FansListInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.UserListAdapter;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.GetFansContract;
import com.melvifen.by.mvp.presenter.GetFansPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansListActivity extends BaseActivity implements GetFansContract.GetFansView,
        ChangeAttentionContract.ChangeAttentionView {

    private CustomTitleBar mCustomTitleBar;
    private RecyclerView mRecyclerView;

    private GetFansPresenter mGetFansPresenter;
    private UserListAdapter mUserListAdapter;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fans_list;
    }

    @Override
    protected void initView() {
        mCustomTitleBar = findViewById(R.id.mCustomTitleBar);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mCustomTitleBar.setCenterText("粉丝列表");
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
    protected void initData() {
        // Set before the first request because reFansList compares each page's size against it.
        mPageSize = 20;
        http();
    }

    @Override
    protected void setListener() {
        initRefresh(R.id.layout_refresh, new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A page number above 1 makes bindData append the results instead of replacing
                // them.
                mCurrentPage++;
                http();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes bindData replace the whole list with the fresh
                // results.
                mCurrentPage = 1;
                http();
            }
        });
    }

    private void http() {
        // Built on the first request and reused afterwards. attention() relies on it already
        // existing, which holds because follow buttons only appear once a list has loaded.
        if (mGetFansPresenter == null) {
            mGetFansPresenter = new GetFansPresenter();
            mGetFansPresenter.setGetFansView(this);
            mGetFansPresenter.setChangeAttentionView(this);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", mCurrentPage);
        map.put("pageSize", mPageSize);
        mGetFansPresenter.getFansList(map);
    }

    private void attention(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("followUserId", id);
        mGetFansPresenter.addAttention(map);
    }

    @Override
    public void reFansList(FansListInfo fansListInfo) {
        // A full page, such as 20 of 20, may mean more pages exist, so true is passed. A short
        // page, such as 7, passes false. The same flag goes to both finish calls, whichever action
        // started the request.
        boolean isLoadMore = fansListInfo.getData().getFans().size() == mPageSize ? true : false;
        finishLoadMore(isLoadMore);
        finishRefresh(isLoadMore);
        bindData(fansListInfo.getData().getFans());
    }

    private void bindData(List<FansListInfo.DataBean.FansBean> fansBeanList) {
        // The fan beans are copied into a list of their CommenUserBean supertype, which is what
        // the adapter takes.
        List<CommenUserBean> commenUserBeans = new ArrayList<>(fansBeanList);
        // The first delivered page creates the adapter, its listeners and the layout manager;
        // every later page goes through the else branch.
        if (mUserListAdapter == null) {
            mUserListAdapter = new UserListAdapter(mContext, commenUserBeans);
            mRecyclerView.setAdapter(mUserListAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mUserListAdapter.setOnItemClickListener((adapter, view, position) -> {
                CommenUserBean userBean = (CommenUserBean) adapter.getItem(position);
                UserDetailsActivity.neStart(mContext, userBean.getUid());
            });
            mUserListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.user_details_attention) {
                    //关注
                    CommenUserBean userBean = (CommenUserBean) adapter.getItem(position);
                    attention(userBean.getUid());
                    // The row is marked as followed as soon as the request is sent, not when it
                    // succeeds. addSuccess only redraws the list.
                    userBean.setIsFollow(1);
                }
            });
        } else {
            // Page 1 replaces the contents, for example after a refresh; later pages are added to
            // the end.
            if (mCurrentPage == 1) {
                mUserListAdapter.setNewData(commenUserBeans);
            } else {
                mUserListAdapter.addData(commenUserBeans);
            }
        }
        // The list is hidden when no fans are loaded at all.
        mRecyclerView.setVisibility(mUserListAdapter.getData().size() > 0 ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public void addSuccess(BaseData baseData) {
        ToastUtils.showToastShort("关注成功，并已订阅对方动态~");
        if (mUserListAdapter != null) {
            mUserListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void cancelSuccess(BaseData baseData) {

    }
}
