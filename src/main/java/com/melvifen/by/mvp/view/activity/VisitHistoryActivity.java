/*
 * Shows the current user's browsing history as a paged, pull-to-refresh list in which a visitor
 * can be opened or followed. Paging state (mCurrentPage, mPageSize) comes from BaseActivity:
 * refresh resets to page 1, load-more advances a page, and both call http. The presenter answers
 * through reVisitHistoryList, which settles the refresh footer and passes the rows to bindData,
 * where page 1 replaces the list and later pages append. Follow taps go through the same presenter
 * and are confirmed in addSuccess.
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
import com.p.component_data.bean.VisitorListInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.UserListAdapter;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.GetVisitHistoryListContract;
import com.melvifen.by.mvp.presenter.GetVisitHistoryPresenter;
import com.melvifen.by.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 浏览历史
 */
public class VisitHistoryActivity extends BaseActivity implements GetVisitHistoryListContract.GetVisitorListView, ChangeAttentionContract.ChangeAttentionView {
    private RecyclerView mRecyclerView;
    private CustomTitleBar mCustomTitleBar;
    private UserListAdapter mUserListAdapter;
    private GetVisitHistoryPresenter mGetVisitorListPresenter;
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        // Reuses the like-list layout, which supplies the RecyclerView, title bar and refresh
        // container.
        return R.layout.activity_zan_list;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mCustomTitleBar=findViewById(R.id.mCustomTitleBar);
        mCustomTitleBar.setCenterText("浏览足迹");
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
        // Twenty rows per page; this size is also the "page was full" test in reVisitHistoryList.
        mPageSize = 20;
        http();
    }

    @Override
    protected void setListener() {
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

    /**
     * Creates the presenter on first use and binds it to both the list and follow callbacks, then
     * asks for the current page.
     */
    private void http() {
        if (mGetVisitorListPresenter == null) {
            mGetVisitorListPresenter = new GetVisitHistoryPresenter();
            mGetVisitorListPresenter.setGetVisitorListView(this);
            mGetVisitorListPresenter.setChangeAttentionView(this);
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("currentPage", mCurrentPage);
        paramsMap.put("pageSize", mPageSize);
        mGetVisitorListPresenter.getVisitHistoryList(paramsMap);
    }

    /**
     * Uses the presenter created by http; a row can only be tapped after a list has loaded, so it
     * already exists.
     */
    private void attention(int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("followUserId", userId);
        mGetVisitorListPresenter.addAttention(map);
    }

    private void bindData(List<VisitorListInfo.DataBean.VisitorRecordListBean> list) {
        // Copies the rows so the adapter never holds the response's list.
        List<VisitorListInfo.DataBean.VisitorRecordListBean> data = new ArrayList<>(list);
        // Listeners are attached only when the adapter is first created; later pages reuse it.
        if (mUserListAdapter == null) {
            mUserListAdapter = new UserListAdapter(mContext, (List) data);
            mRecyclerView.setAdapter(mUserListAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mUserListAdapter.setOnItemClickListener((adapter, view, position) -> {
                VisitorListInfo.DataBean.VisitorRecordListBean visitorRecordListBean = (VisitorListInfo.DataBean.VisitorRecordListBean) adapter.getItem(position);
                UserDetailsActivity.neStart(mContext, visitorRecordListBean.getId());
            });
            mUserListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.user_details_attention) {
                    VisitorListInfo.DataBean.VisitorRecordListBean bean = (VisitorListInfo.DataBean.VisitorRecordListBean) adapter.getItem(position);
                    attention(bean.getId());
                    // Marks the row as followed right away; addSuccess redraws it once the server
                    // confirms.
                    bean.setIsFollow(1);
                }
            });
        } else if (mCurrentPage == 1) {
            // Page 1 replaces the data, so a pull-to-refresh does not duplicate rows.
            mUserListAdapter.setNewData((List) data);
        } else {
            mUserListAdapter.addData(data);
        }
        // Hides the list when there is nothing to show.
        mRecyclerView.setVisibility(mUserListAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void reVisitHistoryList(VisitorListInfo visitorListInfo) {
        boolean isLoadAll = true;
        // A full page means more may follow: 20 rows leaves isLoadAll false, so both finish calls
        // get true, while 7 rows gives them false.
        if (visitorListInfo.getData().getVisitorRecordList().size() == mPageSize)
            isLoadAll = false;
        finishLoadMore(!isLoadAll);
        finishRefresh(!isLoadAll);
        bindData(visitorListInfo.getData().getVisitorRecordList());
    }

    @Override
    public void addSuccess(BaseData t) {
        ToastUtils.showToastShort("关注成功，并已订阅对方动态~");
        if (mUserListAdapter != null)
            mUserListAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelSuccess(BaseData t) {

    }

}
