/*
 * Fetches the first page of live hosts for one game through GameLivePresenter and shows them in a
 * two-column grid with dividers. Taps open the audience screen, but only for a logged-in user.
 * newInstance stores the game id, and initData reads it back and calls http to build the request.
 * The presenter answers through reGameLive, which binds the hosts only when isHaveData accepts
 * them. The adapter, layout manager, divider and click handler are set up once, on the first
 * accepted result. Later results do not reach the grid.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_data.bean.AllGameLiveInfo;
import com.p.component_data.bean.GameLiveBean;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.GameLiveListAdapter;
import com.melvifen.by.mvp.contract.GetAllGameLiveListContract;
import com.melvifen.by.mvp.presenter.GameLivePresenter;
import com.melvifen.by.mvp.view.activity.LiveAudienceActivity;
import com.melvifen.by.mvp.view.design.DividerGridItemDecoration;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameLiveItemFragment extends BaseFragment implements GetAllGameLiveListContract.View {
    private RecyclerView mRecyclerView;
    private GameLivePresenter mGameLivePresenter;
    private GameLiveListAdapter mGameLiveListAdapter;
    private int mGameId;

    public static GameLiveItemFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        GameLiveItemFragment fragment = new GameLiveItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_game_live_item;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected void initView() {
        isNeedLoading = true;
        mRecyclerView = (RecyclerView) bindViewById(R.id.game_live_item_rv);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        mGameId = bundle.getInt("id");
        http();
    }

    private void http() {
        // The presenter is created on the first request and reused after that, so calling http
        // again sends a new request through the same instance.
        if (mGameLivePresenter == null) {
            mGameLivePresenter = new GameLivePresenter(this);
        }
        Map<String, Object> params = new HashMap<>();
        // The request is always for page 1 with 20 entries, so at most one page of hosts is ever
        // shown.
        params.put("currentPage", 1);
        params.put("pageSize", 20);
        // When the id is -1, no gameId is sent, so the request has no game filter.
        if (mGameId != -1) {
            params.put("gameId", mGameId);
        }
        mGameLivePresenter.getAllGameLive(params);
    }

    @Override
    protected void setListener() {

    }


    @Override
    public void reGameLive(AllGameLiveInfo data) {
        // The hosts are copied into a new list, so the adapter keeps its own list, separate from
        // the response bean.
        List<GameLiveBean> gameLiveBeans = new ArrayList<>(data.getData().getLiveHosts());
        if (isHaveData(gameLiveBeans)) {
            bindData(gameLiveBeans);
        }
    }

    private void bindData(List<GameLiveBean> gameLiveBeans) {
        // Because setup happens only while the adapter is null, a second result with different
        // hosts is dropped rather than shown.
        if (mGameLiveListAdapter == null) {
            mGameLiveListAdapter = new GameLiveListAdapter(mContext, gameLiveBeans);
            mRecyclerView.setAdapter(mGameLiveListAdapter);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            //添加分割线
            DividerGridItemDecoration dividerGridItemDecoration = new DividerGridItemDecoration(mContext);
            mRecyclerView.addItemDecoration(dividerGridItemDecoration);
            mGameLiveListAdapter.setOnItemClickListener((adapter, view, position) -> {
                GameLiveBean bean = (GameLiveBean) adapter.getItem(position);

                // When isLogin returns false, this handler does not open a room.
                if (isLogin()) {

                    // The room id and cover of the tapped host are passed, so the audience screen
                    // opens on that host's room.
                    LiveAudienceActivity.newStart(getContext(), bean.getRoomid(), bean.getCover());
                }
            });
        }
    }

}
