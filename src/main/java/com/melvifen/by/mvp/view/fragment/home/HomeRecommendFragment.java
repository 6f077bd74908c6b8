/*
 * Drives the home recommend tab, which shows a banner, a grid of game categories, a horizontal
 * guess-like strip paged by a change button, and a two-column feed of dynamics that can be liked.
 * Each request is a numbered case in loadData. Results return through the contract view callbacks
 * this fragment implements. getGameList acts as the entry callback: it fills the game grid from a
 * cached list, then starts the banner, guess-like and dynamic loads. Shared state is the paging
 * counters, the lazily built presenter, and tempDynamicId, which must be set before a like or
 * unlike call.
 */
package com.melvifen.by.mvp.view.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.p.component_base.base.BaseFragment;
import com.p.component_data.R;
import com.p.component_data.bean.AllGameLiveInfo;
import com.p.component_data.bean.BannerList;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.GameInfo;
import com.p.component_data.bean.GuessLikeList;
import com.p.component_data.bean.HomeLiveListBean;
import com.p.component_data.bean.HomeRecommendDynamicBean;
import com.p.component_data.event.HomeRecommendEvent;
import com.p.component_data.event.LoginEvent;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.melvifen.by.mvp.adapter.GameListAdapter;
import com.melvifen.by.mvp.adapter.GuessLikeListAdapter;
import com.melvifen.by.mvp.adapter.HomeRecommendDynamicListAdapter;
import com.melvifen.by.mvp.view.activity.DynamicDetailsActivity;
import com.melvifen.by.mvp.view.activity.GameKindListActivity;
import com.melvifen.by.mvp.view.activity.OneKindOfGamesLiveActivity;
import com.melvifen.by.mvp.view.activity.RandomDynamicActivity;
import com.melvifen.by.mvp.view.activity.SkillForAnchorActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.banner.BannerFragment;
import com.melvifen.by.mvp.view.design.CustomLiveLinearLayout;
import com.melvifen.by.mvvm.bean.PlayRecommendBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.SPCommenUtils;
import com.melvifen.by.mvp.contract.GetAllGameLiveListContract;
import com.melvifen.by.mvp.contract.GetBannerContract;
import com.melvifen.by.mvp.contract.GetGuessLikeContract;
import com.melvifen.by.mvp.contract.GetHomeGameLiveListContract;
import com.melvifen.by.mvp.contract.HomeDynamicContract;
import com.melvifen.by.mvp.contract.HomePlayContract;
import com.melvifen.by.mvp.contract.ZanDynamicContract;
import com.melvifen.by.mvp.presenter.GameLivePresenter;
import com.melvifen.by.mvp.presenter.HomeRecommendPresenter;


import org.greenrobot.eventbus.Subscribe;

import unnamed.DynamicItemClickHandler;
import unnamed.GuessLikeCallback;

public class HomeRecommendFragment extends BaseFragment implements GetBannerContract.View, GetGuessLikeContract.View, GetHomeGameLiveListContract.View, GetAllGameLiveListContract.View, HomeDynamicContract.HomeDynamicView, ZanDynamicContract.ZanDynamicView, HomePlayContract.HomePlayView {

    /**
     * currentPage and totalPages drive the guess-like change button. totalPages is based on the 6
     * per page that the guess-like request itself asks for.
     */
    public int currentPage = 1, pageSize = 10, totalPages = 1;
    /**
     * hostPage and hostPageSize page the live host requests in cases 2 and 3. reGameLive allows
     * load more only when a response fills all 4 slots. liveHostPageSize is sent only by case 3.
     */
    public int hostPage = 1, hostPageSize = 4, liveHostPageSize = 4;
    /**
     * The dynamic whose like button was tapped. DynamicItemClickHandler sets it before calling
     * loadData(6) or loadData(7), which send it.
     */
    public int tempDynamicId;

    public RecyclerView gameRecyclerView, guessLikeRecyclerView, dynamicRecyclerView;
    public MaterialHeader refreshHeader;
    public TextView refreshButton;
    public CustomLiveLinearLayout liveLayout;
    public HomeRecommendPresenter presenter;
    public BannerFragment bannerFragment;
    public GameListAdapter gameAdapter;
    public GuessLikeListAdapter guessLikeAdapter;
    /**
     * Each adapter is created by the first response for its list. Later responses reuse it and
     * swap or append data, so its click listeners are set only once.
     */
    public HomeRecommendDynamicListAdapter dynamicAdapter;


    @Override
    public boolean isEventBusEnabled() { return true; }

    @Override
    public int getLayoutId() {return 2131493090;}

    @Override
    public void initView() {
        // The casts must match the widget types in the layout, or initView fails with a
        // ClassCastException.
        liveLayout = (CustomLiveLinearLayout) findView(R.id.activity_home_recommend_live_layout);
        guessLikeRecyclerView = (RecyclerView) findView(R.id.activity_home_recommendedMaster_recyclerView);
        refreshButton = (TextView) findView(R.id.activity_home_recommended_change_button);
        gameRecyclerView = (RecyclerView) findView(R.id.game_classify_recyclerView);
        dynamicRecyclerView = (RecyclerView) findView(R.id.game_homeRecommend_recyclerView);
        refreshHeader = (MaterialHeader) findView(R.id.item_head);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // The banner lives in a child fragment placed in its container here. reBanner later hands
        // it the list, so bannerFragment must exist before case 1 returns.
        bannerFragment = new BannerFragment();
        transaction.replace(R.id.activity_classification_list_fragment, bannerFragment);
        transaction.commit();

        // set the refresh header's progress colors and restart at the first color
        int[] colors = {getResources().getColor(R.color.main_fc5)};
        refreshHeader.setColorSchemeColors(colors);
    }
    @Override
    public void setupRefresh() {
        // Each tap moves the guess-like strip to the next page and wraps after the last one. With
        // totalPages 4, taps go 2, 3, 4, then back to 1. Each tap then requests that page.
        addDisposable(RxView.clicks(refreshButton).subscribe(unit -> {
            if (currentPage >= totalPages) {
                currentPage = 1;
            } else {
                currentPage++;
            }
            loadData(5);
        }));
    }

    /**
     * Builds the request parameters for one request type and sends it. Types 1, 2, 4, 6 and 7 go
     * through the shared presenter, type 3 through a GameLivePresenter, and type 5 through a
     * direct HTTP GET. Any other value does nothing.
     */
    public final void loadData(int type) {
        if (presenter == null) {
            // The fragment is passed as every view the presenter needs, so all replies come back
            // to this object. Creating it lazily means whichever path calls loadData first builds
            // it.
            presenter = new HomeRecommendPresenter(this, this, this, this);
            presenter.setHomePlayView(this);
            presenter.setHomeDynamicView(this);
            presenter.setZanDynamicView(this);
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        switch (type) {
            case 1:
                presenter.getBanner(paramsMap);
                break;
            case 2://加载直播界面主播列表数据
                paramsMap.put("currentPage", hostPage);
                paramsMap.put("pageSize", hostPageSize);
                presenter.getHomeLive(paramsMap);
                break;
            case 3:
                paramsMap.put("currentPage", hostPage);
                paramsMap.put("pageSize", hostPageSize);
                paramsMap.put("liveHostPageSize", liveHostPageSize);
                // A new GameLivePresenter is built for every type 3 call. Its reply arrives in
                // reGameLive(AllGameLiveInfo).
                new GameLivePresenter(this).getAllGameLive(paramsMap);
                break;
            case 4://加载动态数据
                // page and pageLimit are the inherited paging fields. reloadDynamicList resets
                // page to 1 before calling this case.
                paramsMap.put("currentPage", page);
                paramsMap.put("pageSize", pageLimit);
                presenter.getHomeDynamic(paramsMap);
                break;
            case 5://猜你喜欢数据
                paramsMap.put("currentPage", currentPage);
                // The literal 6 must match the divisor in reGuessLikeList, or the change button
                // would cycle through the wrong number of pages.
                paramsMap.put("pageSize", 6);
                RequestParams requestParams = new RequestParams();
                for (String key : paramsMap.keySet()) {
                    // Every value put into paramsMap in this branch is an Integer.
                    requestParams.addFormDataPart(key, ((Integer) paramsMap.get(key)).intValue());
                }
                // This request bypasses the presenter. Its reply is handled by GuessLikeCallback,
                // which is given this fragment.
                HttpRequest.get("https://api.example/zsc/play/guessLikePlay?", requestParams, new GuessLikeCallback(this));
                break;
            case 6:
                // Sends whatever tempDynamicId holds at call time, so the caller must set it
                // first.
                paramsMap.put("dynamicId", tempDynamicId);//动态id
                presenter.zanDyanmic(paramsMap);
                break;
            case 7:
                paramsMap.put("dynamicId", tempDynamicId);//动态id
                presenter.cancelZanDynamic(paramsMap);
                break;
            default:
                break;
        }
    }

    @Override
    public void getGameList(List<GameInfo> list) {
        List<HomeLiveListBean.DataBean.LiveHostsBeanX> liveHostsBeanList = new ArrayList<>();
        for (int i=0; i<4; i++){
            liveHostsBeanList.add(new HomeLiveListBean.DataBean.LiveHostsBeanX());
        }
        // The game list comes from a JSON string cached in preferences. When no string is cached,
        // the default is empty and Gson returns null, which becomes an empty list below.
        String games = SPCommenUtils.getString("game_list", "");
        List<GameInfo> data = (List<GameInfo>) new Gson().fromJson(games, new TypeToken<List<GameInfo>>() {}.getType());
        if (data == null) {
            data = new ArrayList<>();
        }
        int len = data.size();
        // Trims the list to its first 9 entries. For 12 entries, len drops to 11, 10 and 9,
        // removing each index, then stops at 8, leaving indices 0 to 8. Lists of 9 or fewer are
        // left as they are.
        while(--len > 8){
            data.remove(len);
        }
        // The trailing null is a placeholder cell. With 9 games it fills two rows of 5 in the
        // grid, and the click listener treats it as the entry to the full category list.
        data.add(null);

        if (gameAdapter == null) {
            gameAdapter = new GameListAdapter(context, data);
            gameRecyclerView.setLayoutManager(new GridLayoutManager(context,5));
            gameRecyclerView.setAdapter(gameAdapter);
            // A real game opens that game's live list using its name and id. The null cell opens
            // GameKindListActivity instead.
            gameAdapter.setOnItemClickListener((adapter, view, position) -> {
                GameInfo item = (GameInfo) adapter.getItem(position);
                if (item!=null){
                    OneKindOfGamesLiveActivity.newStart(context, item.getGameName(), item.getId());
                }else {
                    startActivity(new Intent(context, GameKindListActivity.class));
                }
            });
        }else {
            gameAdapter.setNewData(data);
        }
        // The game list is the first step; the banner, guess-like and dynamic loads start only
        // after it arrives.
        loadData(1);
        loadData(5);
        loadData(4);
    }

    @Override
    public void getRandomDynamic(HomeRecommendDynamicBean bean) {
    }

    @Override
    public void reGameLive(HomeLiveListBean bean) {
        finishRefresh();
        // Load more stays enabled only when the host page came back full. For example, 3 hosts
        // against a page size of 4 means no further pages.
        setLoadMoreEnabled(bean.getData().getLiveHosts().size() == hostPageSize);
        incrementRequestCount();
    }

    @Override
    public void reGameLive(AllGameLiveInfo info) {
        incrementRequestCount();
    }

    @Override
    public void reBanner(BannerList data) {
        bannerFragment.setBanner(data.getData());
    }

    @Override
    public void reGuessLikeList(GuessLikeList guessLikeList) {
        // Page count is the total divided by the 6 items each guess-like request asks for, rounded
        // up. For example, a total of 23 gives 4.
        totalPages = (int) Math.ceil(guessLikeList.getTotal() / 6.0);
        // A total of 0 gives ceil of 0, which is 0. That is raised to 1 so the change button
        // always has a page to wrap to.
        totalPages = totalPages <= 0 ? 1 : totalPages;

        Log.e("playHosts", ""+guessLikeList.getPlayHosts().size());
        // 猜你喜欢的适配器用的是 PlayRecommendBean 的条目，字段同名，借 Gson 转一下
        List<PlayRecommendBean.PageBean.ListBean> playHostsBeans = new Gson().fromJson(new Gson().toJson(guessLikeList.getPlayHosts()), new TypeToken<List<PlayRecommendBean.PageBean.ListBean>>() {}.getType());
        if (guessLikeAdapter == null) {
            guessLikeAdapter = new GuessLikeListAdapter(context, playHostsBeans);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            guessLikeRecyclerView.setLayoutManager(layoutManager);
            guessLikeRecyclerView.setAdapter(guessLikeAdapter);

            guessLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
                PlayRecommendBean.PageBean.ListBean item = (PlayRecommendBean.PageBean.ListBean) adapter.getItem(position);
                Intent intent = new Intent(context, SkillForAnchorActivity.class);
                intent.putExtra("id", item.getUid());
                intent.putExtra("game", item.getGameId());
                startActivity(intent);
            });
        } else {
            // Scrolling back to the start shows the new page from its first item rather than
            // keeping the old scroll offset.
            guessLikeRecyclerView.scrollToPosition(0);
            guessLikeAdapter.setNewData(playHostsBeans);
        }
        Log.e("initGuessLike", ""+playHostsBeans.size());
        incrementRequestCount();
    }

    @Override
    public void getHomeDynamic(HomeRecommendDynamicBean bean) {
        finishRefresh();
        // Load more is disabled as soon as a page returns fewer dynamics than pageLimit, which
        // marks the last page.
        setLoadMoreEnabled(bean.getData().getDynamicList().size() == pageLimit);

        List<HomeRecommendDynamicBean.DataBean.DynamicListBean> dynamicList = bean.getData().getDynamicList();
        if (dynamicAdapter == null) {
            dynamicAdapter = new HomeRecommendDynamicListAdapter(context, dynamicList);
            dynamicRecyclerView.setAdapter(dynamicAdapter);
            // With no item animator, the notifyItemChanged calls from like updates redraw the card
            // without a change animation.
            dynamicRecyclerView.setItemAnimator(null);
            dynamicRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            dynamicAdapter.setClickAreaListener(new DynamicItemClickHandler(this));

            dynamicAdapter.setOnItemClickListener((adapter, view, position)->{
                HomeRecommendDynamicBean.DataBean.DynamicListBean bean1 = (HomeRecommendDynamicBean.DataBean.DynamicListBean) adapter.getItem(position);
                // Dynamics without a gif open the details screen using only their id. Ones with a
                // gif open RandomDynamicActivity with the whole item. Both pass the position and
                // use request code 1.
                if (TextUtils.isEmpty(bean1.getGif())){
                    Intent intent = new Intent(context, DynamicDetailsActivity.class);
                    intent.putExtra("dynamicId", bean1.getDynamicId());
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 1);
                }else {
                    Intent intent = new Intent(context, RandomDynamicActivity.class);
                    intent.putExtra("bean", bean1);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 1);
                }
            });
        } else if (page == 1){
            dynamicAdapter.setNewData(dynamicList);
        } else {
            dynamicAdapter.addData(dynamicList);
        }

        incrementRequestCount();
    }

    public void openUserDetails(int userId) {
        UserDetailsActivity.neStart(context, userId);
    }

    @Override
    public void zanSuccess(BaseData baseData) {
        // After a like or unlike succeeds, the feed is reloaded from the first page so counts and
        // like states come from the server.
        reloadDynamicList();
    }

    @Override
    public void cancelZanSuccess(BaseData baseData) {
        reloadDynamicList();
    }

    public final void incrementRequestCount() {
        requestCount++;
    }

    /**
     * Resetting page to 1 makes getHomeDynamic replace the feed rather than append the first page
     * to it.
     */
    public final void reloadDynamicList() {
        page = 1;
        loadData(4);
    }

    @Subscribe
    public void reEvent(LoginEvent event){
        // Only sets needReload, which is the inherited flag; no request is sent here.
        needReload = true;
    }

    @Subscribe
    public void reDynamicList(HomeRecommendEvent event) {
        // An event with a position updates that one card's like count and state in place. If no
        // item is found there, it returns early. An event without a position reloads the whole
        // feed.
        if(event.hasPosition()) {
            HomeRecommendDynamicBean.DataBean.DynamicListBean data = dynamicAdapter.getItem(event.getPosition());
            if(data == null) {
                return;
            }
            data.setZanCount(event.getZanCount());
            data.setIsZan(event.getIsZan());
            dynamicAdapter.notifyItemChanged(event.getPosition());
        } else {
            reloadDynamicList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static HomeRecommendFragment newInstance() {
        // The arguments bundle is empty, so the fragment takes no launch parameters.
        Bundle args = new Bundle();
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
