/*
 * Shows the user's blacklist in pages of ten and lets each entry be removed. initData builds the
 * presenter and an adapter backed by listBeans, then loads page one; the presenter answers on
 * onGetBlackListCallBack, which fills listBeans and decides whether load-more stays on. A tap on
 * an entry's cancel button records that entry and asks the presenter to remove it by user id, and
 * onRemoveBlackListCallBack drops it from the list.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.BlackListBean;
import com.p.component_data.bean.BlackListResult;
import com.p.component_data.bean.SimpleUserBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.friendship.TIMFriend;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.SimpleUserListAdapter;
import com.melvifen.by.mvp.contract.BlankListManagerContract;
import com.melvifen.by.mvp.presenter.BlackListPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackListActivity extends BaseActivity implements BlankListManagerContract.BlankListView {
    private BlackListPresenter mBlackListPresenter;
    private SimpleUserListAdapter mUserListAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Page to request next; reset to 1 by refresh and advanced in the list callback only after a
     * full page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Entry of the last cancel tap. The removal callback deletes this entry.
     */
    private BlackListBean mRemovingBean;
    /**
     * Backing list shared with the adapter; both callbacks change it and then notify the adapter.
     */
    private List<BlackListBean> listBeans = new ArrayList<>();

    public static void newStart(Context context) {
        Intent intent = new Intent(context, BlackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
    }

    @Override
    protected void initData() {
        bindTitleMiddle("黑名单");
        initFinishByImgLeft();
        mBlackListPresenter = new BlackListPresenter();
        mBlackListPresenter.setBlankListView(this);
        // The adapter gets listBeans itself, so changes to that list show after a notify.
        mUserListAdapter = new SimpleUserListAdapter(mContext, listBeans);
        mRecyclerView.setAdapter(mUserListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mUserListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cancel button inside a row starts a removal; other child clicks are
                // ignored.
                if (view.getId() == R.id.cancel_tv) {
                    // Recorded before the request so the reply knows which entry to drop.
                    mRemovingBean = listBeans.get(position);
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("bid", listBeans.get(position).getUserId());
                    mBlackListPresenter.removeBlackList(hashMap);
                }
            }
        });
        getBlackList();
    }

    private void getBlackList() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageIndex", pageIndex);
        hashMap.put("pageSize", pageSize);
        mBlackListPresenter.getBlackList(hashMap);
    }

    @Override
    protected void setListener() {
        initRefresh(R.id.layout_refresh, new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses pageIndex as left by the last list callback, which already points at the
                // next page.
                getBlackList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getBlackList();
            }
        });
        // Load-more starts off and is only turned on once a full page has arrived.
        mSmartRefreshLayout.setEnableLoadMore(false);
    }


    private void bindData(List<TIMFriend> friends) {
        List<SimpleUserBean> simpleUserBeans = new ArrayList<>();
        for (TIMFriend timFriend : friends) {
            TIMUserProfile timUserProfile = timFriend.getTimUserProfile();
            SimpleUserBean userBean = new SimpleUserBean();
            // The IM identifier is parsed as an int uid; a non-numeric identifier throws
            // NumberFormatException.
            userBean.setUid(Integer.parseInt(timUserProfile.getIdentifier()));
            userBean.setNickname(timUserProfile.getNickName());
            userBean.setHeadPortrait(timUserProfile.getFaceUrl());
            simpleUserBeans.add(userBean);
        }
    }

    @Override
    public void onGetBlackListCallBack(BlackListResult blackListResult) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // Page one replaces the list contents; later pages append to them.
        if (pageIndex == 1) {
            listBeans.clear();
        }
        listBeans.addAll(blackListResult.getDataList());
        if (pageIndex == 1) {
            // Page one goes through setNewData; later pages only need notifyDataSetChanged because
            // the adapter already shares listBeans.
            mUserListAdapter.setNewData(listBeans);
        } else {
            mUserListAdapter.notifyDataSetChanged();
        }
        // Example: with pageSize 10, a reply of 10 rows advances pageIndex to 2 and keeps
        // load-more on; 7 rows leave pageIndex as it is and turn load-more off.
        if (blackListResult.getDataList().size() >= pageSize) {
            pageIndex += 1;
            mSmartRefreshLayout.setEnableLoadMore(true);
        } else {
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
        // Hides the list when no entries remain.
        if (listBeans.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRemoveBlackListCallBack(BaseData baseData) {
        // Removes the entry recorded at tap time, so a repeated reply removes nothing more.
        listBeans.remove(mRemovingBean);
        // Refreshes the whole adapter; the check below hides the list once the last entry is gone.
        mUserListAdapter.notifyDataSetChanged();
        if (listBeans.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }
}
