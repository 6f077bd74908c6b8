/*
 * Shows a paged list of received gifts, 20 per page, in a list owned by the activity and wrapped
 * by the adapter. Refresh resets pageIndex to 1 and load-more requests the current pageIndex
 * through getWallList. The single observer clears the list on page 1, appends each response and
 * refreshes the adapter. It then advances pageIndex and keeps load-more on only while the
 * response's totalPage exceeds it.
 */
package com.melvifen.by.mvvm.view.activity.personInfo;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.UserReceiveGiftList;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityGiftListDetailsBinding;
import com.melvifen.by.mvvm.adapter.GiftListDetailsAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.modelview.UserGiftListModelView;

import java.util.ArrayList;
import java.util.List;

public class GiftListDetailActivity extends MyBaseActivity {

    private ActivityGiftListDetailsBinding mBinding;
    /**
     * Backing list given to the adapter. The observer changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<UserReceiveGiftList.ListBean> datas = new ArrayList<>();
    private GiftListDetailsAdapter mAdapter;
    /**
     * Page the next request asks for. It advances only when the server reports more pages.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private UserGiftListModelView modelView;
    private String uid;

    @Override
    protected int getContentView() {
        return R.layout.activity_gift_list_details;
    }

    @Override
    protected Activity getActivity() {
        return GiftListDetailActivity.this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initViews() {
        uid = getIntent().getStringExtra("uid");
        modelView = new UserGiftListModelView(getApplication());
        // The binding is created here by setting the content view to the same layout that
        // getContentView returns.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_gift_list_details);
        mAdapter = new GiftListDetailsAdapter(R.layout.item_gift_list_detail, datas);
        mBinding.recyclerview.setAdapter(mAdapter);
        findViewById(R.id.toolbar_tv_right).setVisibility(View.GONE);
        mBinding.mCustomTitleBar.setCenterText("收礼明细");
        mBinding.mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        mBinding.layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getWallList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only a refresh rewinds pageIndex. Load-more reuses the value the observer
                // already advanced.
                pageIndex = 1;
                getWallList();
            }
        });
        modelView.getUserReceiveGiftListGiftMutableLiveData().observe(GiftListDetailActivity.this, new Observer<UserReceiveGiftList>() {
            @Override
            public void onChanged(UserReceiveGiftList userReceiveGiftList) {
                // Both spinners are finished on every response, since the observer cannot tell
                // which action started the request.
                mBinding.layoutRefresh.finishLoadMore();
                mBinding.layoutRefresh.finishRefresh();
                // Page 1 comes from the first load or a refresh, so earlier rows are dropped
                // instead of duplicated.
                if (pageIndex == 1) {
                    datas.clear();
                }
                datas.addAll(userReceiveGiftList.getList());
                mAdapter.notifyDataSetChanged();
                // Example: with totalPage 3, page 1 moves pageIndex to 2 and page 2 moves it to 3.
                // Page 3 leaves it at 3 and turns load-more off.
                if (userReceiveGiftList.getTotalPage() > pageIndex) {
                    pageIndex++;
                    mBinding.layoutRefresh.setEnableLoadMore(true);

                } else {
                    mBinding.layoutRefresh.setEnableLoadMore(false);
                }
            }
        });
        // Initial load of page 1 once the observer is in place.
        getWallList();

    }

    private void getWallList() {
        modelView.giftWallList(pageIndex, pageSize);
    }
}
