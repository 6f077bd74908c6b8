/*
 * Lists the users who recently visited the current user's profile, in pages of 20, with
 * pull-to-refresh and load-more. Each response goes through reRecentlyVisitorList, which ends the
 * refresh or load state and passes the records to bindData. bindData builds the adapter on the
 * first response and afterwards either replaces or appends rows depending on the current page. The
 * follow button in a row sends a follow request through the same presenter and marks the row as
 * followed, and the follow success handler redraws the list.
 */
package com.melvifen.by.mvp.view.activity;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.StringUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.RecentlyVisitorListInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.UserListAdapter;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.GetRecentlyVisitorContract;
import com.melvifen.by.mvp.presenter.GetRecentlyVisitorPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentlyVisitorListActivity extends BaseActivity implements GetRecentlyVisitorContract.GetRecentlyVisitorView, ChangeAttentionContract.ChangeAttentionView{

    private GetRecentlyVisitorPresenter mGetRecentlyVisitorPresenter;
    private CustomTitleBar mCustomTitleBar;
    private RecyclerView mRecyclerView;
    private UserListAdapter mUserListAdapter;
    private LocalUserUtils mLocalUserUtils;
    private RelativeLayout lookTimesRl;

    @Override
    protected int getContentView() {
        // Reuses the layout of the likes list; initView shows its visit-count row for this screen.
        return R.layout.activity_zan_list;
    }

    @Override
    protected void initView() {
        if (mLocalUserUtils == null) {
            mLocalUserUtils = new LocalUserUtils();
        }
        mCustomTitleBar = findViewById(R.id.mCustomTitleBar);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        lookTimesRl = findViewById(R.id.look_times_rl);
        lookTimesRl.setVisibility(View.VISIBLE);
        TextView lookTimesTv = findViewById(R.id.look_times_tv);
        // Shows the stored visit count formatted through StringUtils.getNumUnit.
        lookTimesTv.setText(StringUtils.getNumUnit(mLocalUserUtils.getIntervieweeCount()));
        mCustomTitleBar.setCenterText("最近来访");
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
        // The page size must be set before the first request, because reRecentlyVisitorList
        // compares the response size against it.
        mPageSize = 20;
        http();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void setListener() {
        // Load-more asks for the next page and refresh goes back to page 1; bindData uses the page
        // number to decide whether to append or replace.
        initRefresh(R.id.layout_refresh, new OnRefreshLoadMoreListener() {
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

    private void http() {
        // Built once and registered as both the visitor-list view and the follow view.
        if (mGetRecentlyVisitorPresenter == null ) {
            mGetRecentlyVisitorPresenter = new GetRecentlyVisitorPresenter();
            mGetRecentlyVisitorPresenter.setChangeAttentionView(this);
            mGetRecentlyVisitorPresenter.setGetRecentlyVisitorView(this);
        }
        Map<String,Object> map=new HashMap<>();
        map.put("currentPage", mCurrentPage);
        map.put("pageSize", mPageSize);
        mGetRecentlyVisitorPresenter.getRecentlyVisitorList(map);
    }

    private void attention(int id){
        Map<String,Object> map=new HashMap<>();
        map.put("followUserId", id);
        // The presenter already exists here because rows, and so follow buttons, appear only after
        // http has run.
        mGetRecentlyVisitorPresenter.addAttention(map);
    }

    private void bindData(List<RecentlyVisitorListInfo.DataBean.AccessRecordListBean> list) {
        // The records are copied into a new list before being handed to the adapter.
        List<RecentlyVisitorListInfo.DataBean.AccessRecordListBean> mListBean = new ArrayList<>(list);
        // The first response creates the adapter and its click handlers; later responses only
        // change its data.
        if (mUserListAdapter == null) {
            mUserListAdapter = new UserListAdapter(mContext, (List) mListBean);
            mRecyclerView.setAdapter(mUserListAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mUserListAdapter.setOnItemClickListener((adapter, view, position) -> {
                RecentlyVisitorListInfo.DataBean.AccessRecordListBean bean = (RecentlyVisitorListInfo.DataBean.AccessRecordListBean) adapter.getItem(position);
                UserDetailsActivity.neStart(mContext,bean.getId());
            });
            mUserListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.user_details_attention) {
                    RecentlyVisitorListInfo.DataBean.AccessRecordListBean bean = (RecentlyVisitorListInfo.DataBean.AccessRecordListBean) adapter.getItem(position);
                    attention(bean.getId());
                    // The row is marked as followed right away; addSuccess then redraws the list.
                    bean.setIsFollow(1);
                }
            });
        } else {
            if (mCurrentPage == 1) {
                mUserListAdapter.setNewData((List) mListBean);
            } else {
                mUserListAdapter.addData(mListBean);
            }
        }
        // The list is hidden when the adapter holds no rows.
        mRecyclerView.setVisibility(mUserListAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reRecentlyVisitorList(RecentlyVisitorListInfo mRecentlyVisitorListInfo) {
        // A full page means more may follow: with mPageSize 20, a reply of 20 records keeps
        // load-more on, and a reply of 13 turns it off.
        boolean isHasMore = mRecentlyVisitorListInfo.getData().getAccessRecordList().size() == mPageSize ?  true : false;
        finishLoadMore(isHasMore);
        // Both finish calls are made because the same handler serves refresh and load-more.
        finishRefresh(isHasMore);
        bindData(mRecentlyVisitorListInfo.getData().getAccessRecordList());
    }

    @Override
    public void addSuccess(BaseData baseData) {
        ToastUtils.showToastShort("关注成功，并已订阅对方动态~");
        if (mUserListAdapter != null){
            // Redraws the rows so the follow flag set in the click handler is shown.
            mUserListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Part of ChangeAttentionContract; this screen sends only follow requests.
     */
    @Override
    public void cancelSuccess(BaseData baseData) {

    }
}
