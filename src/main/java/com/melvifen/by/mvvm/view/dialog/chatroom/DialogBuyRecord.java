/*
 * Shows a bottom dialog that lists the user's purchase records page by page, with pull-to-refresh
 * and load-more on scroll. convertView wires up the list and sends the first request. After that,
 * getData and the view model's LiveData form a loop: each response lands in setData, which also
 * advances the page counter. The isRefresh field is shared between the request side and the
 * observer, so it is set before getData to tell the response whether to replace the list or append
 * to it.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.adapter.BuyRecordAdapter;
import com.melvifen.by.mvvm.bean.BuyRecordBean;
import com.melvifen.by.mvvm.modelview.ExploreModelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogBuyRecord extends BaseNiceDialog implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    private SmartRefreshLayout finishRefresh;
    private ExploreModelView mExploreModelView;
    private BuyRecordAdapter mExplorationRecordAdapter;
    private View mLayoutEmpty;
    private Map<String, Object> mParams = new HashMap<>();
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh and goes up once per response
     * in setData.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 10;
    private boolean isRefresh = true;
    private RecyclerView recyclerView;

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        mExploreModelView = new ExploreModelView(getActivity().getApplication());
        recyclerView = holder.getView(R.id.recycler);
        finishRefresh = holder.getView(R.id.refresh);
        mLayoutEmpty = getLayoutInflater().inflate(R.layout.layout_empty_view, null, false);
        holder.setText(R.id.tv_title, "购买记录");
        mExplorationRecordAdapter = new BuyRecordAdapter(R.layout.item_exploration_record, new ArrayList<>());
        recyclerView.setAdapter(mExplorationRecordAdapter);
        // Loading more is driven by the adapter's own load-more listener; the refresh layout only
        // handles pull-to-refresh.
        finishRefresh.setEnableLoadMore(false);
        finishRefresh.setOnRefreshListener(this);
        mExplorationRecordAdapter.setOnLoadMoreListener(this);

        // Every response arrives here and reads isRefresh as it is at delivery time, not at
        // request time.
        mExploreModelView.getBuyRecordBeanMutableLiveData().observe(this, new Observer<BuyRecordBean>() {
            @Override
            public void onChanged(BuyRecordBean explorationRecordBean) {
                setData(isRefresh, explorationRecordBean.getData().getList());
            }
        });

        holder.setOnClickListener(R.id.iv_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        holder.setOnClickListener(R.id.iv_right_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        getData();
    }


    public void getData() {
        mParams.put("page", mCurrentPage);
        mParams.put("limit", mPageSize);
        mExploreModelView.getExchangeRecord(mParams);
    }


    /**
     * Counts the page as used on every response, even an empty one. A refresh replaces the list,
     * turns load-more back on and installs the empty view, while a load-more appends only
     * non-empty pages. Null data counts as size 0. With a page size of 10, a 7-item page calls
     * loadMoreEnd so the adapter stops asking for more, and a full 10-item page calls
     * loadMoreComplete so scrolling can request the next one.
     */
    private void setData(boolean isRefresh, List<BuyRecordBean.DataBean.ListBean> data) {
        mCurrentPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mExplorationRecordAdapter.setNewData(data);
            mExplorationRecordAdapter.setEnableLoadMore(true);
            mExplorationRecordAdapter.setEmptyView(mLayoutEmpty);
        } else {
            if (size > 0) {
                mExplorationRecordAdapter.addData(data);
            }
        }

        if (size < mPageSize) {
            mExplorationRecordAdapter.loadMoreEnd();
        } else {
            mExplorationRecordAdapter.loadMoreComplete();
        }
        finishRefresh.finishRefresh();
    }


    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager).setHeight(400).setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void dismissCallBack() {
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_exploration_record;
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the next response as an append. The previous setData has already advanced the page
        // number.
        isRefresh = false;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        isRefresh = true;
        // The spinner is dismissed at once, and load-more stays off until setData turns it back
        // on, so a scroll cannot request page 2 while page 1 is reloading.
        refreshLayout.finishRefresh();
        mExplorationRecordAdapter.setEnableLoadMore(false);
        getData();
    }
}
