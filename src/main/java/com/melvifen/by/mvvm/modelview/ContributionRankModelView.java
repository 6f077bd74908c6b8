/*
 * Drives a paged contribution ranking list inside a fragment. The constructor reads the room id
 * from stored system info, wires pull-to-refresh and load-more on the bound SmartRefreshLayout,
 * and attaches a ContributionRankAdapter to the RecyclerView. Gestures and refresh() all go
 * through getData(), which requests type 1 rankings 50 at a time and gathers them in one shared
 * list. The page counter advances only after a successful response.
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
import com.melvifen.by.databinding.FragmentContributionRankBinding;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.adapter.ContributionRankAdapter;
import com.melvifen.by.mvvm.bean.ContributionBean;
import com.melvifen.by.mvvm.model.ChatRoomModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContributionRankModelView extends ViewModel {
    
    
    private Activity activity;
    /**
     * Next page to request. It starts at 1, is reset by refresh and is raised after each success,
     * so the second load asks for page 2.
     */
    private int mCurrentPage = 1;
    private int pageSize = 50;
    private String mRoomid;
    private ContributionRankAdapter adapter;
    private ChatRoomModel chatRoomModel;
    private FragmentContributionRankBinding binding;
    private List<ContributionBean.DataBean> list = new ArrayList<>();

    public ContributionRankModelView(Activity activity, FragmentContributionRankBinding binding) {
        this.activity = activity;
        this.binding = binding;
        chatRoomModel = new ChatRoomModel();

        mRoomid = SPUserUtils.getStringSystemInfo("roomid");

        initRecyclerview();
    }

    private void initRecyclerview() {


        // The pull-to-refresh path resets the page but keeps the stored room id, unlike refresh(),
        // which reads it again first.
        binding.mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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
                ContributionBean.DataBean dataBean = (ContributionBean.DataBean) adapter.getData().get(position);
                // position comes from the adapter's own data, so the tapped row's id opens that
                // user's details.
                UserDetailsActivity.neStart(activity, dataBean.getId());
            }
        });
        binding.recyclerview.setAdapter(adapter);
    }

    public void refresh() {
        // Reading the id again lets a refresh pick up a room id saved since construction.
        mRoomid = SPUserUtils.getStringSystemInfo("roomid");
        mCurrentPage = 1;
        getData();
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("roomid", mRoomid);
        map.put("currentPage", mCurrentPage);
        map.put("pageSize", pageSize);
        map.put("type", 1);
        chatRoomModel.queryContributeList(map, new MySubscriber() {
            @Override
            public void next(BaseData baseData) {

                binding.mSmartRefreshLayout.finishRefresh();
                binding.mSmartRefreshLayout.finishLoadMore();
                ContributionBean data = (ContributionBean) baseData;
                // Page 1 clears earlier rows before adding and other pages append, so two full
                // pages give 100 rows.
                if (mCurrentPage == 1) {

                    list.clear();
                    list.addAll(data.getData());
                    adapter.setNewData(list);

                } else {

                    list.addAll(data.getData());
                    adapter.setNewData(list);
                }
                // Runs only on success, so after a failure the next load-more asks for the same
                // page again.
                mCurrentPage++;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(BaseData t) {
                // Both indicators are closed with their default result here, and the list and page
                // stay as they were.
                binding.mSmartRefreshLayout.finishRefresh();
                binding.mSmartRefreshLayout.finishLoadMore();
            }
        });


    }
}
