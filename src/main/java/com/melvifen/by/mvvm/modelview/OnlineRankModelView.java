/*
 * Shows a paged contribution ranking for the room id saved in SPUserUtils, loading it from
 * ChatRoomModel.queryContributeList into a list shown by ContributionRankAdapter. The constructor
 * wires the refresh layout and the adapter and requests the first page. Pull-down and refresh()
 * restart at page 1, while load-more continues from currentPage. Tapping a row's child view posts
 * a ShowVisitorEvent on the default EventBus carrying that row's id.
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
import com.melvifen.by.databinding.FragmentOnlineRankBinding;
import com.melvifen.by.mvp.event.ShowVisitorEvent;
import com.melvifen.by.mvvm.adapter.ContributionRankAdapter;
import com.melvifen.by.mvvm.bean.ContributionBean;
import com.melvifen.by.mvvm.model.ChatRoomModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OnlineRankModelView extends ViewModel {
    private FragmentOnlineRankBinding binding;
    private ContributionRankAdapter adapter;
    private Activity activity;
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a full page arrives.
     */
    private int currentPage =1;
    private int pageSize = 20;
    private List<ContributionBean.DataBean> list = new ArrayList<ContributionBean.DataBean>();
    private ChatRoomModel chatRoomModel;
    private String mRoomid;

    /**
     * The first page is requested before the constructor returns, so the binding must already be
     * inflated.
     */
    public OnlineRankModelView(Activity activity, FragmentOnlineRankBinding binding) {
        this.activity = activity;
        this.binding = binding;
        this.chatRoomModel = new ChatRoomModel();
        // Read once here, but getData reads the stored room id again before every request.
        this.mRoomid = SPUserUtils.getStringSystemInfo("roomid");
        initRecyclerview();
    }

    private void initRecyclerview() {
        binding.mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                getData();
            }

        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.recyclerview.setLayoutManager(layoutManager);
        adapter = new ContributionRankAdapter(R.layout.item_contribute_rank, new ArrayList<>());
        adapter.setContributionRank(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is taken from the adapter's own data at the clicked position, and its id
                // travels as the event's uid.
                ContributionBean.DataBean dataBean =
                        (ContributionBean.DataBean) adapter.getData().get(position);

                ShowVisitorEvent showVisitorEvent = new ShowVisitorEvent();
                showVisitorEvent.uid = dataBean.getId();
                EventBus.getDefault().post(showVisitorEvent);
            }
        });
        binding.recyclerview.setAdapter(adapter);
        getData();
    }
    /**
     * Public way to reload from the first page, the same as a pull-down.
     */
    public void refresh() {
        currentPage = 1;
        getData();
    }
    public void getData() {
        // Re-reading the room id keeps each request pointed at the room currently stored, even if
        // it changed after construction.
        mRoomid = SPUserUtils.getStringSystemInfo("roomid");

        Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("roomid", mRoomid);
        pageMap.put("currentPage", currentPage);
        pageMap.put("pageSize", pageSize);
        pageMap.put("type", 2);
        chatRoomModel.queryContributeList(pageMap, new MySubscriber() {
            @Override
            public void next(BaseData s) {
                binding.mSmartRefreshLayout.finishRefresh();
                binding.mSmartRefreshLayout.finishLoadMore();
                ContributionBean bean = (ContributionBean) s;
                // Page 1 replaces the rows and later pages append to them; the adapter is given
                // the same list in both cases.
                if (currentPage == 1) {
                    list.clear();
                    list.addAll(bean.getData());
                    adapter.setNewData(list);
                } else {
                    list.addAll(bean.getData());
                    adapter.setNewData(list);
                }
                adapter.notifyDataSetChanged();
                // A full page means there may be more to load
                if (bean.getData().size() >= pageSize ) {
                    binding.mSmartRefreshLayout.setEnableLoadMore(true);
                    currentPage++;
                } else {
                    binding.mSmartRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void error(BaseData error) {
                // On failure both indicators close as failed, and the list and currentPage stay as
                // they were.
                binding.mSmartRefreshLayout.finishRefresh(false);
                binding.mSmartRefreshLayout.finishLoadMore(false);
            }
        });
    }
}
