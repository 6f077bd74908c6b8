/*
 * Builds a play screen with a five-column game grid and a paged recommendation list, both inside a
 * pull-to-refresh layout. initView binds the views and wires the adapters, then calls autoRefresh.
 * The refresh listener then asks the presenter for the game list and the API service for page one
 * of recommendations, and load-more asks for the next page. Responses arrive on the main thread,
 * update the adapters and call isSuccess, which reveals the content behind the LoadSir page that
 * initLoading registered once two responses have completed. Like taps go through http() to the
 * presenter, and a successful like or unlike reloads the dynamic list.
 */
package com.melvifen.by.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.core.LoadSir;
import com.p.component_base.base.MySubscriber;
import com.p.component_base.callback.ErrorCallback;
import com.p.component_base.callback.HomeRecommendCallback;
import com.p.component_base.callback.NoNetCallBack;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.NetworkUtils;
import com.p.component_base.utils.SPCommenUtils;
import com.p.component_data.bean.AllGameLiveInfo;
import com.p.component_data.bean.BannerList;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.GameInfo;
import com.p.component_data.bean.GuessLikeList;
import com.p.component_data.bean.HomeLiveListBean;
import com.p.component_data.bean.HomeRecommendDynamicBean;
import com.p.component_data.event.HomeRecommendEvent;
import com.p.component_data.event.LoginEvent;
import com.p.component_retrofit.BanyouModule;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.GameListAdapter;
import com.melvifen.by.mvp.adapter.GuessLikeListAdapter;
import com.melvifen.by.mvp.adapter.HomeRecommendDynamicListAdapter;
import com.melvifen.by.mvp.contract.GetAllGameLiveListContract;
import com.melvifen.by.mvp.contract.GetBannerContract;
import com.melvifen.by.mvp.contract.GetGuessLikeContract;
import com.melvifen.by.mvp.contract.GetHomeGameLiveListContract;
import com.melvifen.by.mvp.contract.HomeDynamicContract;
import com.melvifen.by.mvp.contract.HomePlayContract;
import com.melvifen.by.mvp.contract.ZanDynamicContract;
import com.melvifen.by.mvp.model.NewYouLike;
import com.melvifen.by.mvp.presenter.HomeRecommendPresenter;
import com.melvifen.by.mvp.view.GifLoadCallback;
import com.melvifen.by.mvp.view.activity.DynamicDetailsActivity;
import com.melvifen.by.mvp.view.activity.GameKindListActivity;
import com.melvifen.by.mvp.view.activity.OneKindOfGamesLiveActivity;
import com.melvifen.by.mvp.view.activity.RandomDynamicActivity;
import com.melvifen.by.mvp.view.activity.SkillForAnchorActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.apiservice.ApiUserService;
import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.mvvm.bean.PlayRecommendBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the presenter's view contracts so HomeRecommendPresenter can hand results back
 * through these callbacks, and implements the dynamic adapter's click-area listener for user and
 * like taps.
 */
public class PlayFragment extends BaseFragment implements GetBannerContract.View, GetGuessLikeContract.View,
        GetAllGameLiveListContract.View, GetHomeGameLiveListContract.View, HomeDynamicContract.HomeDynamicView,
        HomeRecommendDynamicListAdapter.ClickAreaListener, ZanDynamicContract.ZanDynamicView, HomePlayContract.HomePlayView {


    /**
     * Request code shared by both dynamic launches in bindDynamic, the detail page and the
     * random-dynamic page.
     */
    private final int REQUEST_DYNAMIC_DETAIL = 0X01;


    /**
     * Request kinds understood by http(int); each one picks which presenter call runs and which
     * parameters go into its map.
     */
    private final int GET_BANNER = 1;
    private final int GET_ALL_LIVE = 2;
    private final int GET_GAME_LIVE = 3;
    private final int GET_HOME_DYNAMIC = 4;
    private final int GET_GUESS_LIKE = 5;
    private final int SET_ZAN = 6;
    private final int UNSET_ZAN = 7;

    private GuessLikeListAdapter mGuessLikeListAdapter;
    private RecyclerView mRvGuessLike;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Guess-like paging state; reGuessLikeList recomputes the maximum page count from the server
     * total.
     */
    private int mGuessLikeCurrentPage = 1;
    private int mGuessLikePageSize = 10;
    private int mGuessLikeMaxPageCount=1;
    private GameListAdapter mGameListAdapter;
    private RecyclerView mRvGameKind;
    /**
     * Backing list handed to mGameListAdapter in initView; getGameList clears and refills this
     * same instance, so the adapter and the fragment share it.
     */
    private List<GameInfo> gameInfo = new ArrayList<>();
    private HomeRecommendDynamicListAdapter mHomeRecommendDynamicListAdapter;
    private int mHomeLiveCurrentPage = 1;
    /**
     * Page size sent for GET_GAME_LIVE and GET_ALL_LIVE; reGameLive compares the returned host
     * count against it to judge whether a full page came back.
     */
    private int mHomeLivePageSize = 4;
    private int mHomeGameLiveSize = 4;
    private NestedScrollView mNestedScrollView;
    private HomeRecommendPresenter mHomeRecommendPresenter;
    /**
     * Reused for every getList call; currentPage and pageSize are overwritten each time, so no
     * stale paging values survive.
     */
    Map<String,Object> mParam = new HashMap<>();
    /**
     * Dynamic id stashed by onClickZan just before http reads it; it holds only the latest tap.
     */
    private int mTempDynamicId;
    private TextView tvRecommend;
    /**
     * Next recommendation page to request; reset to 1 on refresh and advanced by setData after
     * each successful response.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Read by the getList callback when the response arrives, not when the request is sent, to
     * decide between replacing and appending rows.
     */
    private boolean isRefresh = true;
    private ApiUserService mApiUserService;

    @Override
    public void getRandomDynamic(HomeRecommendDynamicBean bean) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initRefresh(int i, OnRefreshLoadMoreListener listener) {

    }

    @Override
    protected void initView() {
        mRvGuessLike = bindViewById(R.id.rv_guess_like);
        mNestedScrollView = bindViewById(R.id.mNestedScrollView);
        mRvGameKind = bindViewById(R.id.rv_game_kind);
        // Turns off the list's own nested scrolling so the whole page scrolls through the
        // NestedScrollView.
        mRvGuessLike.setNestedScrollingEnabled(false);
        mApiUserService = BanyouModule.createService(ApiUserService.class);
        tvRecommend = bindViewById(R.id.tv_recommend);
        tvRecommend.getPaint().setFakeBoldText(true);
        mSmartRefreshLayout = bindViewById(R.id.layout_refresh);
        getResources().getDimension(R.dimen.dp_10);
        mGameListAdapter = new GameListAdapter(mContext,gameInfo);
        // Games are laid out five to a row.
        mRvGameKind.setLayoutManager(new GridLayoutManager(mContext,5));
        mRvGameKind.setAdapter(mGameListAdapter);
        // A null item is the trailing entry that getGameList appends, and it opens the full game
        // list; any other item opens that game's live list by name and id.
        mGameListAdapter.setOnItemClickListener((adapter,view,i)-> {
            GameInfo item = (GameInfo) adapter.getItem(i);
            if (item != null) {
                OneKindOfGamesLiveActivity.newStart(mContext, item.getGameName(), item.getId());
            }else {
                startActivity(new Intent(mContext, GameKindListActivity.class));
            }
        });
        initGuessLike();
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more leaves page as setData last advanced it, so the request fetches the
                // following page and setData appends it.
                isRefresh = false;
               getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts paging at 1 and reloads the game grid as well as the first
                // recommendation page.
                isRefresh = true;
                page = 1;
                getGameList();
                getList();
            }
        });
        // Fires onRefresh below, which performs the first load of both sections.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_play;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    /**
     * Re-triggers the refresh from outside and scrolls back to the top at the same time.
     */
    public void onRefresh() {
        mSmartRefreshLayout.autoRefresh();
        mNestedScrollView.smoothScrollTo(0,0);
    }
    /**
     * Applies one recommendation page: a refresh replaces the rows, load-more appends them, and a
     * short page ends paging. For example, if mPageSize is 10 and 7 rows arrive, loadMoreEnd is
     * called; 10 rows call loadMoreComplete instead.
     */
    private void setData(boolean isRefresh, List<PlayRecommendBean.PageBean.ListBean> data) {
        // Advanced even for an empty page, so every successful response moves paging forward by
        // one.
        page++;
        // A null list counts as zero rows, which also ends paging below.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mGuessLikeListAdapter.setNewData(data);
            // Re-enables load-more, which a previous loadMoreEnd may have switched off.
            mGuessLikeListAdapter.setEnableLoadMore(true);
        } else {
            if (size > 0) {
                mGuessLikeListAdapter.addData(data);
            }
        }
        if (size < mPageSize) {
            mGuessLikeListAdapter.loadMoreEnd();
        } else {
            mGuessLikeListAdapter.loadMoreComplete();
        }
        // Both indicators are stopped because either gesture may have started this request.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }
    public void getList(){
        mParam.put("currentPage",page);
        mParam.put("pageSize",pageSize);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the adapters are touched.
        mApiUserService.getPlayRecommendedList(mParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber() {
                    @Override
                    public void next(BaseData data) {
                        // Treats the response as a PlayRecommendBean; the page's list may be null,
                        // which setData handles.
                        PlayRecommendBean playRecommendBean = (PlayRecommendBean) data;
                        setData(isRefresh,playRecommendBean. getPage().getList());
                        isSuccess();
                    }

                    @Override
                    public void error(BaseData data) {
                        // On failure the indicators are stopped, and the completion still counts
                        // toward isSuccess so the loading page can clear.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        isSuccess();
                    }
                });
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected View initLoading(boolean showRetryBtn) {
        // Restarts the completion count so the next two responses reveal the freshly registered
        // loading layout.
        mHttpCompleteSum = 0;
        // HomeRecommendCallback is shown first as the default; tapping the registered view calls
        // initData to retry. The returned load layout wraps the fragment view.
        mLoadService = new LoadSir.Builder()
                .addCallback(new HomeRecommendCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new NoNetCallBack())
                .setDefaultCallback(HomeRecommendCallback.class)
                .build()
                .register(getFragmentView(),(v)-> initData());
        return mLoadService.getLoadLayout();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again and the base class asks for network observation,
        // the current status is re-read and dispatched as connected or disconnected.
        if (!hidden && this.needRegisterNetworkChangeObserver()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkStatus(mContext);
            if (networkType == NetworkUtils.NetworkType.NETWORK_NO) {
                this.onNetDisconnected();
            } else {
                this.onNetConnected(networkType);
            }
        }
    }

    @Override
    protected void initData() {
        List<HomeLiveListBean.DataBean.LiveHostsBeanX> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            list.add(new HomeLiveListBean.DataBean.LiveHostsBeanX());
        }

        // The presenter gets this fragment for every view role. getGameList repeats the same guard
        // so whichever path runs first creates it.
        if (mHomeRecommendPresenter == null) {
            mHomeRecommendPresenter = new HomeRecommendPresenter(this, this, this,this);
            mHomeRecommendPresenter.setHomeDynamicView(this);
            mHomeRecommendPresenter.setZanDynamicView(this);
            mHomeRecommendPresenter.setHomePlayView(this);
        }
        getGameList();
        http(GET_GUESS_LIKE);
        http(GET_HOME_DYNAMIC);
    }
    private void getGameList(){
        if (mHomeRecommendPresenter == null) {
            mHomeRecommendPresenter = new HomeRecommendPresenter(this, this, this,this);
            mHomeRecommendPresenter.setHomeDynamicView(this);
            mHomeRecommendPresenter.setZanDynamicView(this);
            mHomeRecommendPresenter.setHomePlayView(this);
        }
        HashMap<String, Object> map = new HashMap<>();
        // The game list is requested with an empty parameter map.
        mHomeRecommendPresenter.getGameList(map);
    }
    /**
     * Each call builds a new adapter over an empty list and installs it, replacing any previous
     * one.
     */
    private void initGuessLike() {
        mGuessLikeListAdapter = new GuessLikeListAdapter(mContext,new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRvGuessLike.setLayoutManager(layoutManager);
        mRvGuessLike.setAdapter(mGuessLikeListAdapter);
        mGuessLikeListAdapter.setOnItemClickListener((adapter,view,i)->{
            // Taps act only while isLogin returns true; the row's uid goes in as "id" and its game
            // id as "game".
            if(isLogin()) {
                PlayRecommendBean.PageBean.ListBean data1 = (PlayRecommendBean.PageBean.ListBean) adapter.getItem(i);
                Intent intent = new Intent(mContext, SkillForAnchorActivity.class);
                intent.putExtra("id",data1.getUid());
                intent.putExtra("game",data1.getGameId());
                startActivity(intent);
            }
        });
    }
    private void initGameKind() {
        // Reads the cached game list JSON saved under "game_list" and parses it into GameInfo
        // objects.
        String jsonSG = SPCommenUtils.getString("game_list", "");
        List<GameInfo> list = new Gson().fromJson(jsonSG, new TypeToken<List<GameInfo>>(){}.getType());
        // keep at most nine games, the trailing null entry opens the full game list
        for (int i = list.size()-1; i >8 ; i--) {
            list.remove(i);
        }
        list.add(null);
       // The first call builds the adapter and its click handling; later calls only swap in the
       // new list.
       if (mGameListAdapter == null){
           mGameListAdapter = new GameListAdapter(mContext,list);
           mRvGameKind.setLayoutManager(new LinearLayoutManager(mContext));
           mRvGameKind.setAdapter(mGameListAdapter);
           mGameListAdapter.setOnItemClickListener((adapter,view,i)-> {
               GameInfo item = (GameInfo) adapter.getItem(i);
               if (item != null){
                   OneKindOfGamesLiveActivity.newStart(mContext,item.getGameName(),item.getId());
               }else {
                   startActivity(new Intent(mContext, GameKindListActivity.class));
               }
           });
       }else {
           mGameListAdapter.setNewData(list);
       }
    }

    private void bindDynamic(List<HomeRecommendDynamicBean.DataBean.DynamicListBean> dynamicList) {
        // The first call creates the adapter with its GIF loader and click handling; later calls
        // replace or append rows.
        if (mHomeRecommendDynamicListAdapter == null) {
            mHomeRecommendDynamicListAdapter = new HomeRecommendDynamicListAdapter(mContext, dynamicList);
            mHomeRecommendDynamicListAdapter.setClickAreaListener(this);

            mHomeRecommendDynamicListAdapter.setGifLoadCallback(new GifLoadCallback() {
                @Override
                public void onGifLoadSuccess(GifImageView gifImageView, byte[] gifData) {
                    // Skips the update when there is nothing to show or the hosting activity is
                    // gone or finishing.
                    if (gifData == null || gifImageView == null) return;
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    // Posts the drawable swap to the main thread because views may only be changed
                    // there.
                    Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                        try {
                            // GifDrawable decodes the raw bytes and throws IOException on data it
                            // cannot read; the error is only printed.
                            gifImageView.setImageDrawable(new GifDrawable(gifData));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    });
                }

                @Override
                public void onGifLoadFailed(Exception e) {
                    LogUtils.e(TAG, "gif load failed" + e.getMessage());
                }
            });
            mHomeRecommendDynamicListAdapter.setOnItemClickListener((adapter,view,position)->{
                HomeRecommendDynamicBean.DataBean.DynamicListBean item = (HomeRecommendDynamicBean.DataBean.DynamicListBean)adapter.getItem(position);
                // Items without a GIF open the detail page by dynamicId, and items with one pass
                // the whole item as "bean"; both also carry the list position.
                if (TextUtils.isEmpty(item.getGif())) {
                    Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                    intent.putExtra("dynamicId", item.getDynamicId());
                    intent.putExtra("position", position);
                    startActivityForResult(intent, REQUEST_DYNAMIC_DETAIL);
                } else {
                    Intent intent = new Intent(mContext, RandomDynamicActivity.class);
                    intent.putExtra("bean", item);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, REQUEST_DYNAMIC_DETAIL);
                }
            });

        } else {
            // mCurrentPage is 1 after httpGetHomeDynamic, so a reload replaces the rows; any other
            // page appends them.
            if (mCurrentPage == 1) {
                //下拉刷新
                mHomeRecommendDynamicListAdapter.setNewData(dynamicList);
            } else {
                //加载更多
                mHomeRecommendDynamicListAdapter.addData(dynamicList);
                mHomeRecommendDynamicListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call builds a fresh map, so parameters never leak between requests.
     */
    private void http(int type) {
        Map<String, Object> map = new HashMap<>();
        switch (type) {
            case GET_BANNER:
                mHomeRecommendPresenter.getBanner(map);
                break;
            case GET_GAME_LIVE:
                map.put("currentPage", mHomeLiveCurrentPage);
                map.put("pageSize", mHomeLivePageSize);
                map.put("liveHostPageSize", mHomeGameLiveSize);
                mHomeRecommendPresenter.getHomeLive(map);
                break;
            case GET_ALL_LIVE:
                map.put("currentPage", mHomeLiveCurrentPage);
                map.put("pageSize", mHomeLivePageSize);
                break;
            case GET_GUESS_LIKE:
                break;
            case GET_HOME_DYNAMIC:
                break;
            // Like and unlike both read mTempDynamicId, so onClickZan must set it before
            // dispatching.
            case SET_ZAN:
                map.put("dynamicId", mTempDynamicId);
                mHomeRecommendPresenter.zanDyanmic(map);
                break;
            case UNSET_ZAN:
                map.put("dynamicId", mTempDynamicId);
                mHomeRecommendPresenter.cancelZanDynamic(map);
                break;
        }
    }

    /**
     * Sends a GET with every map value as a form field, then builds a GuessLikeList by hand from
     * the JSON reply.
     */
    public void getGuessLikeList(Map<String, Object> map) {
        RequestParams requestParams = new RequestParams();
        for (String key : map.keySet()) {
            // Each value must be an Integer: any other type throws ClassCastException, and a null
            // value throws NullPointerException when unboxed.
            Integer value = (Integer) map.get(key);
            requestParams.addFormDataPart(key, value.intValue());
        }
        HttpRequest.get("https://app.example/zsc/play/guessLikePlay?", requestParams, new BaseHttpRequestCallback<String>() {
            @Override
            protected void onSuccess(String response) {
                Gson gson = new Gson();
                // The reply is parsed twice: Gson fills a NewYouLike, and org.json reads the same
                // text again for msg, code and the host list.
                NewYouLike newYouLike = gson.fromJson(response, NewYouLike.class);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    newYouLike.setMsg(jsonObject.getString("msg"));
                    // The numeric code is stored as a string.
                    newYouLike.setCode(jsonObject.getInt("code") + "");
                    GuessLikeList guessLikeList = new GuessLikeList();

                    List<GuessLikeList.PlayHostsBean> list = new ArrayList<>();
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    guessLikeList.setTotal(dataObject.getInt("total"));

                    JSONArray jsonArray = dataObject.getJSONArray("playHosts");
                    // Builds one PlayHostsBean per element of playHosts; a missing key makes the
                    // getter throw, the catch below swallows it, and reGuessLikeList is then never
                    // called.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemObject = jsonArray.getJSONObject(i);
                        GuessLikeList.PlayHostsBean contentBean = new GuessLikeList.PlayHostsBean();
                        contentBean.setBirthday(itemObject.getString("birthday"));
                        contentBean.setNobility(itemObject.getString("nobility"));
                        contentBean.setGameId(itemObject.getInt("gameId"));
                        contentBean.setUid(itemObject.getInt("uid"));
                        contentBean.setUnit(itemObject.getString("unit"));
                        contentBean.setGender(itemObject.getInt("gender"));
                        contentBean.setGameName(itemObject.getString("gameName"));
                        contentBean.setPrice(itemObject.getDouble("price"));
                        contentBean.setGameScore(itemObject.getDouble("gameScore"));
                        contentBean.setNickname(itemObject.getString("nickname"));
                        contentBean.setExperience(itemObject.getString("experience"));
                        contentBean.setHeadPortrait(itemObject.getString("headPortrait"));

                        list.add(contentBean);
                    }
                    guessLikeList.setPlayHosts(list);
                    reGuessLikeList(guessLikeList);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }


    /**
     * With a position, only that row's like count and state are patched and redrawn; without one,
     * the list is reloaded from the first page.
     */
    @Subscribe
    public void reDynamicList(HomeRecommendEvent event) {
        if (event.hasPosition()) {
            HomeRecommendDynamicBean.DataBean.DynamicListBean item = mHomeRecommendDynamicListAdapter.getItem(event.getPosition());
            if (item == null) return;
            item.setZanCount(event.getZanCount());
            item.setIsZan(event.getIsZan());
            mHomeRecommendDynamicListAdapter.notifyItemChanged(event.getPosition());
        } else {
            httpGetHomeDynamic();
        }
    }

    /**
     * Resetting mCurrentPage to 1 makes bindDynamic replace the rows rather than append them.
     */
    private void httpGetHomeDynamic() {
        mCurrentPage = 1;
        http(GET_HOME_DYNAMIC);
    }

    @Override
    public void reBanner(BannerList bannerListList) {

    }

    @Override
    public void reGameLive(AllGameLiveInfo allGameLiveInfo) {
        isSuccess();
    }

    /**
     * Stops the refresh and passes whether a full page came back: with a page size of 4, four
     * hosts gives true and three gives false.
     */
    @Override
    public void reGameLive(HomeLiveListBean homeLiveListBean) {
        finishRefresh();
        finishLoadMore(homeLiveListBean.getData().getLiveHosts().size() == mHomeLivePageSize);
        isSuccess();
    }

    @Override
    public void reGuessLikeList(GuessLikeList guessLikeList) {
        // Maximum page count is the total divided by the page size, rounded up: a total of 25 with
        // 10 per page gives ceil(2.5) = 3, and a total of 0 gives 0, which is then raised to 1.
        mGuessLikeMaxPageCount =(int) Math.ceil((double) guessLikeList.getTotal()/mGuessLikePageSize);
        Log.e("mGuessLikeMaxPageCount",""+mGuessLikeMaxPageCount);
        if (mGuessLikeMaxPageCount <=0){
            mGuessLikeMaxPageCount = 1;
        }
        initGuessLike();
        isSuccess();
    }

    // shows the content once two requests have completed
    private void isSuccess() {
        // The counter is reset only in initLoading. getList (success or error), getGameList, both
        // reGameLive overloads and reGuessLikeList each add one. On the first load, the game list
        // and the first recommendation page make two.
        mHttpCompleteSum++;
        // Content shows only on exactly the second completion since initLoading registered the
        // view's loading page. Later completions do not call showSuccess again.
        if (mHttpCompleteSum == 2) {
            if (mLoadService != null) {
                mLoadService.showSuccess();
            }
        }
    }

    /**
     * Only stops the refresh indicator; the dynamic data is not bound here.
     */
    @Override
    public void getHomeDynamic(HomeRecommendDynamicBean homeRecommendDynamicBean) {
        finishRefresh();
    }

    /**
     * A login event sets the base class's isLoadComplete flag.
     */
    @Subscribe
    public void reEvent(LoginEvent loginEvent) {
        isLoadComplete = true;
    }

    @Override
    public void onClickUser(int uid) {
        UserDetailsActivity.neStart(mContext, uid);
    }

    /**
     * isZan is the current state, so a liked dynamic is unliked and an unliked one is liked.
     */
    @Override
    public void onClickZan(int dynamicId, boolean isZan) {
        mTempDynamicId = dynamicId;
        if (isZan) {
            http(UNSET_ZAN);
        } else {
            http(SET_ZAN);
        }
    }

    /**
     * Like and unlike success both reload the dynamic list from the first page so counts and
     * states match the server.
     */
    @Override
    public void zanSuccess(BaseData data) {
        httpGetHomeDynamic();
    }

    @Override
    public void cancelZanSuccess(BaseData data) {
        httpGetHomeDynamic();
    }

    /**
     * Refills the shared gameInfo list in place and appends a null entry for the full-list cell.
     * mGameListAdapter comes from initView, so this callback relies on initView having run first.
     */
    @Override
    public void getGameList(List<GameInfo> list) {
        gameInfo.clear();
        gameInfo.addAll(list);
        // trailing null entry opens the full game list
        gameInfo.add(null);
        mGameListAdapter.setNewData(gameInfo);
        isSuccess();
    }
}
