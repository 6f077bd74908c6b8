/*
 * Drives a paged ranking list inside a fragment. The constructor reads the room id from stored
 * system info, wires pull-to-refresh and load-more on the bound SmartRefreshLayout, and attaches a
 * ContributionRankAdapter to the RecyclerView. Both gestures and refresh() go through getData(),
 * which posts roomid, page, page size 50 and type 3 to queryContributeList. Results build up in
 * one shared list that is handed back to the adapter after each response. The page counter
 * advances only on success.
 */
package com.melvifen.by.mvvm.modelview;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_data.bean.BaseData;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentCharmRankRankBinding;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.adapter.ContributionRankAdapter;
import com.melvifen.by.mvvm.bean.ContributionBean;
import com.melvifen.by.mvvm.model.ChatRoomModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CharmRankModelView extends ViewModel {


    private Activity activity;
    /**
     * Next page to request. It is reset to 1 by refresh and raised in the success callback, so
     * after the first page a load-more asks for page 2, then 3.
     */
    private int mCurrentPage = 1;
    private int pageSize = 50;
    private String mRoomid;
    private ContributionRankAdapter adapter;
    private ChatRoomModel chatRoomModel;
    private FragmentCharmRankRankBinding binding;
    private List<ContributionBean.DataBean> list = new ArrayList<>();

    public CharmRankModelView(Activity activity, FragmentCharmRankRankBinding binding) {
        this.activity = activity;
        this.binding = binding;
        chatRoomModel = new ChatRoomModel();

        // Read once here; every later request from this instance reuses this value.
        mRoomid = SPUserUtils.getStringSystemInfo("roomid");

        initRecyclerview();
    }

    private void initRecyclerview() {


        binding.mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more leaves mCurrentPage as the success callback left it, so it fetches the
            // page after the last one received.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getData();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new ContributionRankAdapter(R.layout.item_contribute_rank, new ArrayList<>());
        adapter.setContributionRank(true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, so the tapped row's entry id opens that
                // user's detail screen.
                ContributionBean.DataBean dataBean = (ContributionBean.DataBean) adapter.getData().get(position);
                UserDetailsActivity.neStart(activity, dataBean.getId());
            }
        });
        binding.recyclerview.setAdapter(adapter);
    }

    public void refresh() {
        mCurrentPage = 1;
        getData();
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomid", mRoomid);
        map.put("currentPage", mCurrentPage);
        map.put("pageSize", pageSize);
        map.put("type", 3);
        chatRoomModel.queryContributeList(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {

                binding.mSmartRefreshLayout.finishRefresh();
                binding.mSmartRefreshLayout.finishLoadMore();
                ContributionBean data = (ContributionBean) baseData;
                // Page 1 replaces the rows gathered so far and later pages append, so two pages of
                // 50 give a 100-row list.
                if (mCurrentPage == 1) {

                    list.clear();
                    list.addAll(data.getData());
                    adapter.setNewData(list);

                } else {

                    list.addAll(data.getData());
                    adapter.setNewData(list);
                }
                // Raised only here, so a failed request leaves the page unchanged and the next
                // load-more asks for it again.
                mCurrentPage++;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(BaseData t) {
                // Passing false ends both indicators in their failed state; the list and the page
                // counter stay untouched.
                binding.mSmartRefreshLayout.finishRefresh(false);
                binding.mSmartRefreshLayout.finishLoadMore(false);
            }
        });


    }
}
