/*
 * Shows a bottom sheet of exploration records, with pull-to-refresh and load-more from
 * SmartRefreshLayout. getData sends the current page index and page size through ExploreModelView.
 * The model view's LiveData observer either replaces or appends the list, then decides whether
 * more pages remain. mCurrentPage is state shared by all of these: refresh resets it to 1, the
 * observer moves it forward only while pages remain, and load-more reuses whatever value the
 * observer left.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.adapter.ExplorationRecordAdapter;
import com.melvifen.by.mvvm.bean.ExploreListBean;
import com.melvifen.by.mvvm.modelview.ExploreModelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DialogExplorationRecord extends BaseNiceDialog {

    private RecyclerView recyclerView;
    private SmartRefreshLayout finishRefresh;
    private ExploreModelView mExploreModelView;
    private View mLayoutEmpty;

    private ExplorationRecordAdapter mExplorationRecordAdapter;
    private Map<String, Object> mParams = new HashMap<>();
    /**
     * The 1-based page index the next getData call will request. After a page arrives, the
     * observer already points it at the following page.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 10;


    @Override
    public int intLayoutId() {
        return R.layout.dialog_exploration_record;
    }


    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        mExploreModelView = new ExploreModelView(getActivity().getApplication());
        recyclerView = (RecyclerView) holder.getView(R.id.recycler);
        finishRefresh = (SmartRefreshLayout) holder.getView(R.id.refresh);
        // Inflated once and given to the adapter only when page 1 arrives. An empty first page
        // therefore shows this placeholder.
        mLayoutEmpty = getLayoutInflater().inflate(R.layout.layout_empty_view, null, false);
        holder.setText(R.id.tv_title, "探索记录");
        mExplorationRecordAdapter = new ExplorationRecordAdapter(R.layout.item_exploration_record, new ArrayList<>());
        recyclerView.setAdapter(mExplorationRecordAdapter);

        finishRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                getData();
            }
        });

        // Observed with this dialog as the lifecycle owner, so replies stop reaching the observer
        // once the dialog is destroyed.
        mExploreModelView.getExploreListBeanMutableLiveData().observe(this, new Observer<ExploreListBean>() {
            @Override
            public void onChanged(ExploreListBean exploreListBean) {
                // Both spinners are stopped on every reply, since the same observer serves both
                // refresh and load-more.
                finishRefresh.finishRefresh();
                finishRefresh.finishLoadMore();
                // Page 1 replaces the whole list, which covers the first load and every refresh.
                // Any later page is appended to the end.
                if (mCurrentPage == 1) {
                    mExplorationRecordAdapter.setNewData(exploreListBean.getData().getList());
                    mExplorationRecordAdapter.setEmptyView(mLayoutEmpty);
                } else {
                    mExplorationRecordAdapter.addData(exploreListBean.getData().getList());
                }

                // For example, with totalPage 3: page 1 arrives and mCurrentPage becomes 2 with
                // load-more on; page 3 arrives and 3 >= 3 turns load-more off, leaving the counter
                // at 3. With totalPage 0, the first reply turns load-more off at once.
                if (mCurrentPage >= exploreListBean.getData().getTotalPage()) {
                    finishRefresh.setEnableLoadMore(false);
                } else {
                    mCurrentPage++;
                    finishRefresh.setEnableLoadMore(true);
                }
            }
        });

        // Both header icons simply close the sheet.
        holder.setOnClickListener(R.id.iv_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        holder.setOnClickListener(R.id.iv_right_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The first fetch, for page 1, runs as soon as the views are bound.
        getData();


    }


    /**
     * mParams is reused between calls; putting the same two keys overwrites the old values, so
     * each request carries only the current page and size.
     */
    public void getData(){
        mParams.put("pageIndex", mCurrentPage);
        mParams.put("pageSize", mPageSize);
        mExploreModelView.exploreRecordList(mParams);
    }

    @Override
    public BaseNiceDialog show(FragmentManager manager) {
        return super.show(manager).setHeight(400).setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void dismissCallBack() {
    }
}
