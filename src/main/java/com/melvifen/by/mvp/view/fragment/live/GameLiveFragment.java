/*
 * Builds a screen with two parts: a grid of up to nine cached game types plus an extra entry cell,
 * and a vertical list of live hosts. The game grid is filled locally from JSON stored under
 * "game_list" and parsed with Gson, so it needs no network call. The host list is requested
 * through HomeRecommendPresenter, which calls back into reGameLive with the response. Each
 * loadData rebuilds the game grid and sends a new host request. page, pageSize and
 * liveHostPageSize go into that request as currentPage, pageSize and liveHostPageSize.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.base.BaseFragment;
import com.p.component_data.bean.GameInfo;
import com.p.component_data.bean.HomeLiveListBean;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.GameListAdapter;
import com.melvifen.by.mvp.adapter.HomeRecommendLiveListAdapter;
import com.melvifen.by.mvp.view.activity.GameKindListActivity;
import com.melvifen.by.mvp.view.activity.OneKindOfGamesLiveActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvifen.by.mvp.contract.GetHomeGameLiveListContract;
import com.melvifen.by.mvp.presenter.HomeRecommendPresenter;
import com.p.component_base.utils.SPCommenUtils;

public class GameLiveFragment extends BaseFragment implements GetHomeGameLiveListContract.View {

    public GameListAdapter gameAdapter;
    public HomeRecommendLiveListAdapter liveAdapter;

    /**
     * Sent as currentPage. reGameLive also reads it to decide between replacing and appending.
     */
    public int page = 1;
    public int pageSize = 4;
    public int liveHostPageSize = 4;
    public RecyclerView gameRecyclerView;
    public RecyclerView liveRecyclerView;
    public HomeRecommendPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_live;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initView() {
        gameRecyclerView = (RecyclerView) findView(R.id.rv_game_content);
        liveRecyclerView = (RecyclerView) findView(R.id.rv_live_content);
        isPrepared = true;
    }

    @Override
    public void loadData() {
        // Reads the cached game list as a JSON string, with "" as the fallback.
        String s=SPCommenUtils.getString("game_list","");
        Gson util=new Gson();
        Type type = new TypeToken<List<GameInfo>>() {}.getType();
        List<GameInfo> gameTypeInfo = (List<GameInfo>) util.fromJson(s,type);
        // When the parse yields null, an empty list is used instead, so the trimming and the added
        // cell still work.
        if (gameTypeInfo == null) {
            gameTypeInfo = new ArrayList<>();
        }
        // keep at most 9 games, the last cell opens the full game list
        for (int i=gameTypeInfo.size()-1;i>8;i--){
            gameTypeInfo.remove(i);
        }
        // The null entry becomes the last cell. With 9 games that makes 10 cells, which fill two
        // rows of the five-column grid.
        gameTypeInfo.add(null);
        if (gameAdapter == null) {
            gameAdapter = new GameListAdapter(mContext,gameTypeInfo);
            GridLayoutManager manager = new GridLayoutManager(mContext, 5);
            gameRecyclerView.setLayoutManager(manager);
            gameRecyclerView.setAdapter(gameAdapter);
            gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GameInfo info = (GameInfo) adapter.getItem(position);
                    // A real game opens that game's live list by name and id. The null cell opens
                    // the full list of game kinds.
                    if (info!=null){
                        OneKindOfGamesLiveActivity.newStart(mContext,info.getGameName(),info.getId());
                    }else {
                        startActivity(new Intent(mContext, GameKindListActivity.class));
                    }
                }
            });
        } else {
            // On later loads the adapter is kept and only its data is swapped.
            gameAdapter.setNewData(gameTypeInfo);
        }

        if (presenter == null) {
            // Only this fragment is supplied, as the fourth argument; the other three are null.
            presenter = new HomeRecommendPresenter(null, null, null, this);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", page);
        params.put("pageSize", pageSize);
        params.put("liveHostPageSize", liveHostPageSize);
        presenter.getHomeLive(params);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void reGameLive(HomeLiveListBean bean) {
        // A raw List is used here; its items are the host entries from the response.
        List items = new ArrayList<>(bean.getData().getLiveHosts());
        // Load-more is enabled only when the host count equals pageSize, which is 4.
        setLoadMoreEnabled(items.size() == pageSize);
        finishRefresh();
        if (checkData(items)) {
            if (liveAdapter == null) {
                liveAdapter = new HomeRecommendLiveListAdapter(mContext, items);
                liveRecyclerView.setAdapter(liveAdapter);
                // The host list is a vertical LinearLayoutManager, unlike the grid used for games.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                liveRecyclerView.setLayoutManager(manager);
            } else {
                // page 1 replaces the host data. Any other page appends to it.
                if (page == 1) {
                    liveAdapter.setNewData(items);
                } else {
                    liveAdapter.addData(items);
                }
            }
        }
    }

}
