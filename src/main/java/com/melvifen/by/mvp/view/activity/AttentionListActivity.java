/*
 * Lists the users the current user follows, twenty per page, with pull-to-refresh and load-more.
 * Each gesture sets the page counter inherited from BaseActivity and calls http, and the presenter
 * answers on reAttentionList, which ends the refresh state and hands the page to bindData.
 * bindData replaces the list for page one and appends otherwise. Tapping a user opens the detail
 * page for a result, and a RESULT_OK reply reloads from page one.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.AttentionListInfo;
import com.p.component_data.bean.CommenUserBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.UserListAdapter;
import com.melvifen.by.mvp.contract.GetAttentionContract;
import com.melvifen.by.mvp.presenter.PicPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/****************************
 * 我的关注列表
 ****************************/
public class AttentionListActivity extends BaseActivity implements GetAttentionContract.GetAttentionView {
    /**
     * Created on the first request and reused afterwards.
     */
    private PicPresenter.GetAttentionPrsenter mGetAttentionPresenter;
    private CustomTitleBar mCustomTitleBar;
    private RecyclerView mRecyclerView;
    private UserListAdapter mUserListAdapter;
    //跳转页面的常量值
    private final int REQUEST_USER_DETAIL = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_attention_list;
    }

    /**
     * 在这里写界面初始化
     */
    @Override
    protected void initView() {
        mCustomTitleBar = findViewById(R.id.mCustomTitleBar);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mCustomTitleBar.setCenterText("关注列表");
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

    /**
     * 在这里写数据初始化
     */
    @Override
    protected void initData() {
        // Set before the first request because both the request and the full-page check in
        // reAttentionList use it.
        mPageSize = 20;
        http();
    }

    /**
     * 在这里写控件的监听
     */
    @Override
    protected void setListener() {
        initRefresh(R.id.layout_refresh, new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before the request; bindData then appends because the
                // page is no longer 1.
                mCurrentPage += 1;
                http();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                http();
            }
        });
    }
    //以下是和页面无关的代码
    //和请求网络相关的代码

    //获取关注列表
    private void http() {
        if (mGetAttentionPresenter == null) {
            mGetAttentionPresenter = new PicPresenter.GetAttentionPrsenter();
            mGetAttentionPresenter.setGetAttentionView(this);
        }
        // A new parameter map per call, carrying the current page and size.
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", mCurrentPage);
        map.put("pageSize", mPageSize);
        mGetAttentionPresenter.getAttentionList(map);
    }

    //接口加载成功后刷新页面
    private void bindData(List<AttentionListInfo.DataBean.FollowsBean> follows) {
        // Copies the follows into a CommenUserBean list, which the adapter takes; the follow beans
        // are of that type.
        List<CommenUserBean> data = new ArrayList<>(follows);
        for (CommenUserBean commenUserBean : data) {
            // Every entry is marked with isFollow 1 before it reaches the adapter.
            commenUserBean.setIsFollow(1);
        }
        // The first reply creates the adapter and click handler whatever the page; later replies
        // replace or append.
        if (mUserListAdapter == null) {
            mUserListAdapter = new UserListAdapter(mContext, data);
            mRecyclerView.setAdapter(mUserListAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mUserListAdapter.setOnItemClickListener((adapter, view, position) -> {
                CommenUserBean itemInfo = (CommenUserBean) adapter.getItem(position);
                Intent intent = new Intent(mContext, UserDetailsActivity.class);
                intent.putExtra("uid", itemInfo.getUid());
                // Opened for a result so a RESULT_OK return can trigger the reload in
                // onActivityResult.
                startActivityForResult(intent, REQUEST_USER_DETAIL);
            });
        } else {
            if (mCurrentPage == 1) {
                mUserListAdapter.setNewData(data);
            } else {
                mUserListAdapter.addData(data);
            }
        }
        // Hides the list when the adapter holds no rows after this update.
        mRecyclerView.setVisibility(mUserListAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reAttentionList(AttentionListInfo attentionListInfo) {
        // Both calls receive whether this page came back full; with a page size of 20, a reply of
        // 20 rows gives true and 12 rows gives false.
        finishLoadMore(attentionListInfo.getData().getFollows().size() == mPageSize);
        finishRefresh(attentionListInfo.getData().getFollows().size() == mPageSize);
        bindData(attentionListInfo.getData().getFollows());
    }

    //从用户详情返回后刷新列表数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_USER_DETAIL) {
            if (resultCode == RESULT_OK) {
                // Reloads from page 1 after the detail page returns RESULT_OK.
                mCurrentPage = 1;
                http();
            }
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }
}
