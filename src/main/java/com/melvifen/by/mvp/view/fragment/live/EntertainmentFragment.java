/*
 * Shows entertainment live hosts in a two-column grid with dividers, fetched page by page through
 * GameLivePresenter. The room type is fixed at 2 and needs no argument. loadData sends currentPage
 * and pageSize, and the presenter hands the result back to reGameLive. The first accepted result
 * creates the adapter, layout manager, divider and click handler. Later results replace the list
 * when currentPage is 1 and append otherwise. Paging state and the checkData, checkLogin and
 * refresh helpers are inherited from BaseFragment.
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
import com.melvifen.by.mvp.view.design.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.melvifen.by.mvp.contract.GetAllGameLiveListContract;
import com.melvifen.by.mvp.presenter.GameLivePresenter;

public class EntertainmentFragment extends BaseFragment implements GetAllGameLiveListContract.View {

    public GameLiveListAdapter adapter;
    public int pageSize = 20;
    public RecyclerView recyclerView;
    public GameLivePresenter presenter;

    /**
     * The bundle is left empty because nothing in this fragment reads arguments.
     */
    public static EntertainmentFragment newInstance() {
        Bundle b = new Bundle();
        EntertainmentFragment fragment = new EntertainmentFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_entertainment_live;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv_entertainment_content);
        // Marks the fragment prepared only once recyclerView exists, since reGameLive uses it.
        isPrepared = true;
    }

    @Override
    public void loadData() {
        // The presenter is created lazily and kept, so repeated loads share one instance.
        if (presenter == null) {
            presenter = new GameLivePresenter(this);
        }
        Map<String, Object> params = new HashMap<>();
        // Every request from this screen is filtered to room type 2.
        params.put("roomtype", 2);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        presenter.getAllGameLive(params);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void reGameLive(AllGameLiveInfo allGameLiveInfo) {
        // Makes a copy of the host list for the adapter; a null host list fails at this copy.
        List<GameLiveBean> items = new ArrayList<>(allGameLiveInfo.getData().getLiveHosts());
        // Load-more is turned on only when exactly pageSize (20) items come back. For example, 20
        // items turn it on and 12 turn it off.
        setLoadMoreEnabled(items.size() == pageSize);
        finishRefresh();
        if (checkData(items)) {
            if (adapter == null) {
                adapter = new GameLiveListAdapter(mContext, items);
                recyclerView.setAdapter(adapter);
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
                recyclerView.setLayoutManager(layoutManager);
                // The divider is added inside the one-time setup. Adding it on every response
                // would stack decorations.
                DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(mContext);
                recyclerView.addItemDecoration(itemDecoration);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        GameLiveBean bean = (GameLiveBean) adapter.getItem(position);
                        // Clicks are ignored unless checkLogin passes. When it does, the audience
                        // screen opens for the tapped room.
                        if (checkLogin()) {
                            LiveAudienceActivity.newStart(getContext(),bean.getRoomid(), bean.getCover());
                        }
                    }
                });
            } else {
                // currentPage 1 replaces the whole list, as on pull-to-refresh. Higher pages
                // append their items.
                if (currentPage == 1) {
                    adapter.setNewData(items);
                } else {
                    adapter.addData(items);
                }
            }
        }
    }
}
