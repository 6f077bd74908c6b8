/*
 * Shows live hosts in a two-column grid, loaded page by page through GameLivePresenter, with this
 * fragment acting as the presenter's view. loadData builds the request and reGameLive receives the
 * response. The room type arrives in the arguments bundle that newInstance sets, so the fragment
 * has to be created through newInstance. currentPage, isPrepared, checkData, setLoadMoreEnabled
 * and finishRefresh are inherited from BaseFragment. The first accepted response builds the
 * adapter and grid. Later responses replace the list on page 1 and append to it on any other page.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.base.BaseFragment;
import com.p.component_data.bean.AllGameLiveInfo;
import com.p.component_data.bean.GameLiveBean;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.GameLiveListAdapter;
import com.melvifen.by.mvp.view.activity.LiveAudienceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.melvifen.by.mvp.contract.GetAllGameLiveListContract;
import com.melvifen.by.mvp.presenter.GameLivePresenter;

public class AllLiveFragment extends BaseFragment implements GetAllGameLiveListContract.View {

    public GameLiveListAdapter adapter;
    public int pageSize = 20;
    public RecyclerView recyclerView;
    public GameLivePresenter presenter;
    public int roomType;

    /**
     * Writes roomType under the key "roomType", which is the same key loadData reads back.
     */
    public static AllLiveFragment newInstance(int roomType) {
        Bundle b = new Bundle();
        b.putInt("roomType", roomType);
        AllLiveFragment fragment = new AllLiveFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_live;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv_live_hosts_list);
        // Set only after recyclerView is assigned, because reGameLive dereferences that field.
        isPrepared = true;
    }

    @Override
    public void loadData() {
        roomType = getArguments().getInt("roomType");
        // The presenter is created once and then reused on every reload or page load.
        if (presenter == null) {
            presenter = new GameLivePresenter(this);
        }
        Map<String, Object> params = new HashMap<>();
        // The lowercase "roomtype" filter is sent only for room type 1. Any other value, such as
        // 0, leaves the key out of the request entirely.
        if (roomType == 1){
            params.put("roomtype",roomType);
        }
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        presenter.getAllGameLive(params);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void reGameLive(AllGameLiveInfo allGameLiveInfo) {
        // Copies the host list into a new ArrayList, so a null host list would throw here.
        List<GameLiveBean> items = new ArrayList<>(allGameLiveInfo.getData().getLiveHosts());
        // Load-more is enabled only when a full page arrives. With pageSize 20, a page of 20
        // enables it, while 19 or 0 disables it.
        setLoadMoreEnabled(!items.isEmpty() && items.size() == pageSize);
        finishRefresh();
        if (checkData(items)) {
            // The first accepted batch goes straight into the adapter constructor, whatever
            // currentPage is. The grid and click listener are attached only this once.
            if (adapter == null) {
                adapter = new GameLiveListAdapter(mContext, items);
                recyclerView.setAdapter(adapter);
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
                recyclerView.setLayoutManager(layoutManager);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        GameLiveBean bean = (GameLiveBean) adapter.getItem(position);
                        // The audience screen opens with the item's room id and cover, and only
                        // when checkLogin passes.
                        if (checkLogin()) {
                            LiveAudienceActivity.newStart(getContext(),bean.getRoomid(), bean.getCover());
                        }
                    }
                });
            } else {
                // Page 1 means a refresh, so the data is replaced. Any later page is appended to
                // what the adapter already holds.
                if (currentPage == 1) {
                    adapter.setNewData(items);
                } else {
                    adapter.addData(items);
                }
            }
        }
    }
}
