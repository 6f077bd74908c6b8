/*
 * Shows one game's anchors who play with users in a two-column grid that pages from a server, and
 * lets the user narrow the list by gender, sort order and game attributes including price. Each
 * filter change ends in refreshLayout.autoRefresh(). Its listener resets mCurrentPage to 1 and
 * calls http(), which turns the filter fields into a request map for GamePlayWithPresenter. The
 * reply comes back through rePlayWithAnchor() into setData(), which replaces or appends rows and
 * advances the page, while onLoadMoreRequested() asks for the next page the same way. Attribute
 * choices are fetched once in initData() for the filter popup, and price and attribute filters can
 * also arrive as an event bus event.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.esy_pop.EasyPopup;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_data.bean.GameAttributeInfo;
import com.p.component_data.bean.PlayWithAnchorInfo;
import com.p.component_data.event.PlayWithAnchorScreenEvent;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.AttributeParentListAdapter;
import com.melvifen.by.mvp.adapter.PlayWithAnchorListAdapter;
import com.melvifen.by.mvp.contract.GetGameAttributeContract;
import com.melvifen.by.mvp.contract.GetPlayWithAnchorContract;
import com.melvifen.by.mvp.presenter.GamePlayWithPresenter;
import com.melvifen.by.mvp.presenter.HomePlayWithAnchorPresenter;
import com.melvifen.by.mvp.view.activity.SkillForAnchorActivity;
import com.melvifen.by.mvp.view.design.DividerGridItemDecoration;
import com.melvifen.by.mvvm.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the view for both presenters, receiving replies in rePlayWithAnchor and reGameAttribute,
 * and as the adapter's load-more callback through onLoadMoreRequested.
 */
public class GamePlayWithItemFragment extends BaseFragment implements GetPlayWithAnchorContract.View, GetGameAttributeContract.GetGameAttributeView
        , BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mPlayWithRv;
    private PlayWithAnchorListAdapter mPlayWithAnchorListAdapter;

    private SmartRefreshLayout refreshLayout;
    /**
     * Corner radius passed to the gender and sort popups; this class leaves it at its default 0.
     */
    private int mRadius;
    /**
     * Shadow elevation in dp, turned into pixels by QMUIDisplayHelper.dp2px when a popup is laid
     * out; for example, 15 dp at density 2 gives 30 px.
     */
    private int mShadowElevationDp = 15;
    private float mShadowAlpha = 0.5f;
    private NiceDialog mSelectDialog;
    /**
     * The popups are created on first use and kept for later shows.
     */
    private EasyPopup mScreenPop;
    private EasyPopup mGenderSortPop;
    private EasyPopup mAiSortPop;
    private TextView mSelectGenderTv;
    private TextView mSelectAiSortTv;
    private TextView mSelectDetailsTv;
    private HomePlayWithAnchorPresenter mHomePlayWithAnchorPresenter;
    private GamePlayWithPresenter mGamePlayWithPresenter;
    /**
     * Request type for http(); only this value makes http() send the anchor list request.
     */
    private final int GET_PALY_WITH_ANCHOR = 0;
    /**
     * Price filter holding the id of the chosen attribute whose alias is price; 0 means no price
     * filter, and http() then leaves price out.
     */
    private long mPrice = 0;
    /**
     * Set to -1 for any gender, 1 for boys and 2 for girls; http() sends it as gender unless it is
     * -1.
     */
    private int mSelectGender = -1;//性别
    private int mSelectSort = -1;//智能排序
    //用户选择的所有属性
    private List<GameAttributeInfo.DataBean.ChildAttrListBean> mSelectAttributeBeans;
    /**
     * Set by the gender popup from mSelectGender: -1 stays -1, 1 stays 1, and 2 becomes 0.
     */
    private int gender =-1;
    private AttributeParentListAdapter mAttributeParentListAdapter;
    /**
     * Game id read from the arguments in initData(); both the anchor request and the attribute
     * lookup are keyed by it.
     */
    private int mGameId;
    /**
     * Ids of the chosen non-price attributes, which http() joins with commas; null or empty means
     * no attribute filter.
     */
    private List<Long> mAttributeList;
    /**
     * True when the next reply should replace the rows (pull to refresh) and false when it should
     * append them (load more); rePlayWithAnchor() reads it.
     */
    private boolean isRefresh = true;

    /**
     * Stores the game id under the "id" key, which initData() reads back with -1 as the default.
     */
    public static GamePlayWithItemFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        GamePlayWithItemFragment fragment = new GamePlayWithItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_game_play_with_item;
    }

    @Override
    protected void initView() {
        isNeedLoading = true;
        if (mHomePlayWithAnchorPresenter == null) {
            mHomePlayWithAnchorPresenter = new HomePlayWithAnchorPresenter(this, this);
        }
        mPlayWithRv = bindViewById(R.id.home_play_with_rv);

        mSelectAiSortTv = bindViewById(R.id.home_play_with_tv_ai_sort);
        mSelectGenderTv = bindViewById(R.id.home_play_with_tv_gender);
        mSelectDetailsTv = bindViewById(R.id.home_play_with_tv_screen);
        // throttleFirst keeps only the first tap in each one-second window, so a double tap opens
        // a popup once; the subscription is kept through addDisPosable.
        addDisPosable(RxView.clicks(mSelectDetailsTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            showScreen();
        }));
        addDisPosable(RxView.clicks(mSelectGenderTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            showSelectGender();
        }));
        addDisPosable(RxView.clicks(mSelectAiSortTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(e -> {
            showSelectAiSort();
        }));
        refreshLayout = bindViewById(R.id.layout_refresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes setData() replace the rows. Adapter load more stays
                // off until setData() turns it back on, so the adapter asks for no further page
                // while page 1 is being fetched.
                mCurrentPage = 1;
                isRefresh = true;
                // The spinner closes right away instead of waiting for the reply; setData() calls
                // finishRefresh() again when the data arrives.
                refreshLayout.finishRefresh();
                mPlayWithAnchorListAdapter.setEnableLoadMore(false);
                http(GET_PALY_WITH_ANCHOR);
            }
        });
        // Starts with an empty list; setData() fills it from each reply.
        mPlayWithAnchorListAdapter = new PlayWithAnchorListAdapter(mContext, new ArrayList<>());
        mPlayWithRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        DividerGridItemDecoration divider = new DividerGridItemDecoration(mContext,
                ContextCompat.getDrawable(BanyouApplication.getInstance(), R.drawable.shape_rv_decoration_fff));
        mPlayWithRv.addItemDecoration(divider);
        mPlayWithAnchorListAdapter.setOnLoadMoreListener(this);
        mPlayWithRv.setAdapter(mPlayWithAnchorListAdapter);
        mPlayWithAnchorListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The anchor's skill page opens only when isLogin() returns true; the clicked row's
            // uid and game id go to SkillForAnchorActivity as the id and game extras.
            if (isLogin()) {
                PlayWithAnchorInfo.DataBean.PlayHostsBean b = (PlayWithAnchorInfo.DataBean.PlayHostsBean) adapter.getItem(position);
                Intent intent = new Intent(mContext, SkillForAnchorActivity.class);
                intent.putExtra("id", b.getUid());
                intent.putExtra("game", b.getGameId());
                startActivity(intent);
            }
        });
        // The refresh layout's own load more is off; paging runs through the adapter's load-more
        // callback instead.
        refreshLayout.setEnableLoadMore(false);
        // Fires the refresh listener above, which requests page 1.
        refreshLayout.autoRefresh();

    }

    @Override
    protected void initRefresh(int refreshState, OnRefreshLoadMoreListener pAdapter) {

    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected void setListener() {

    }

    private void bindGameAttribute(List<GameAttributeInfo.DataBean> info) {
        // The attribute adapter is built from the first reply only, and later replies are ignored
        // once it exists. It receives mSelectAttributeBeans, which stays null until a filter is
        // confirmed.
        if (mAttributeParentListAdapter == null) {
            mAttributeParentListAdapter = new AttributeParentListAdapter(mContext, info, mSelectAttributeBeans);
        }
    }

    @Override
    protected void initData() {
        // refreshLayout and mHomePlayWithAnchorPresenter are set in initView(), so this must run
        // after it; a missing id argument gives -1.
        mGameId = getArguments().getInt("id", -1);
        // initView's refresh already asks for page 1 and autoRefresh does nothing while it runs,
        // so page 1 is asked for once; a later initData (after a login) reloads from page 1.
        refreshLayout.autoRefresh();
        //进来获取一次属性
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", mGameId);
        mHomePlayWithAnchorPresenter.getGameAttribute(map);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds the request from the current filter fields. For example, gender 2, sort -1, page 3,
     * price 0 and attributes [5, 9] give gameId, gender=2, currentPage=3, pageSize and
     * attributeList 5,9.
     */
    private void http(int type) {
        // The presenter is made on first use and then reused.
        if (mGamePlayWithPresenter == null) {
            mGamePlayWithPresenter = new GamePlayWithPresenter(this);//获取带我玩主播的内容
        }
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", mGameId);

        if (mSelectGender != -1) {
            map.put("gender", mSelectGender);
        }
        // -1 is the recommended order and is left out; 2 (newest anchors) is sent as newHost.
        if (mSelectSort != -1) {
            map.put("newHost", mSelectSort);
        }
        // Page, size, price and attributes are added only for GET_PALY_WITH_ANCHOR, and that type
        // alone sends the request.
        if (type == GET_PALY_WITH_ANCHOR) {
            map.put("currentPage", mCurrentPage);
            map.put("pageSize", mPageSize);
            if (mPrice != 0) {
                map.put("price", mPrice);
            }
            if (mAttributeList != null && !mAttributeList.isEmpty()) {
                StringBuilder idString = new StringBuilder();
                // Joins the ids with a comma between each pair and none after the last, so [5, 9]
                // becomes 5,9 and [7] becomes 7.
                for (int i = 0; i < mAttributeList.size(); i++) {
                    idString.append(mAttributeList.get(i));
                    if (i == mAttributeList.size() - 1) {
                        continue;
                    }
                    idString.append(",");
                }
                map.put("attributeList", idString);
            }
            mGamePlayWithPresenter.getPlayWithAnchor(map);
        }
    }

    /**
     * 带我玩的主播:初始化数据、加载更多
     */
    private void initPlayWithAnchor(List<PlayWithAnchorInfo.DataBean.PlayHostsBean> list) {
        // With no adapter yet, it builds one from the list with the same grid and click handling
        // as initView() but a different divider drawable. Otherwise page 1 replaces the rows and
        // other pages append, and unlike setData() it leaves mCurrentPage unchanged.
        if (mPlayWithAnchorListAdapter == null) {
            mPlayWithAnchorListAdapter = new PlayWithAnchorListAdapter(mContext, list);
            mPlayWithRv.setLayoutManager(new GridLayoutManager(mContext, 2));
            DividerGridItemDecoration divider = new DividerGridItemDecoration(mContext, ContextCompat.getDrawable(BanyouApplication.getInstance(), R.drawable.shape_rv_f4f5f6));
            mPlayWithRv.addItemDecoration(divider);
            mPlayWithAnchorListAdapter.setOnLoadMoreListener(this);
            mPlayWithRv.setAdapter(mPlayWithAnchorListAdapter);
            mPlayWithAnchorListAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (isLogin()) {
                    PlayWithAnchorInfo.DataBean.PlayHostsBean b = (PlayWithAnchorInfo.DataBean.PlayHostsBean) adapter.getItem(position);
                    Intent intent = new Intent(mContext, SkillForAnchorActivity.class);
                    intent.putExtra("id", b.getUid());
                    intent.putExtra("game", b.getGameId());
                    startActivity(intent);
                }
            });
        } else {
            if (mCurrentPage == 1) {
                mPlayWithAnchorListAdapter.setNewData(list);
            } else {
                mPlayWithAnchorListAdapter.addData(list);
            }
        }
        finishRefresh();
    }

    @Override
    public void rePlayWithAnchor(PlayWithAnchorInfo info) {
        // Uses isRefresh as last set by the refresh listener or onLoadMoreRequested() to choose
        // between replacing and appending.
        setData(isRefresh, info.getData().getPlayHosts());
    }

    private void showSlectAttributeDialog() {
        // The old attribute ids and price are cleared as soon as this dialog opens, before the
        // user confirms. The NiceDialog is created once, and its content is rebuilt on each show.
        if (mAttributeList == null) {
            mAttributeList = new ArrayList<>();
        } else {
            mAttributeList.clear();
        }
        if (mSelectDialog == null) {
            mSelectDialog = NiceDialog.init();
        }
        mPrice = 0;
        mSelectDialog.setLayoutId(R.layout.dialog_game_attribute)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        RecyclerView rv = holder.getView(R.id.dialog_attribute_rv);
                        TextView reset = holder.getView(R.id.dialog_attribute_re);
                        TextView confirm = holder.getView(R.id.dialog_attribute_confirm);
                        // Uses the same mAttributeParentListAdapter as the filter popup, so marks
                        // made in one show up in the other.
                        rv.setAdapter(mAttributeParentListAdapter);
                        rv.setLayoutManager(new LinearLayoutManager(mContext));
                        addDisPosable(RxView.clicks(reset).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                            // Reset only clears the marks in the adapter; the filters and the list
                            // stay as they are until confirm.
                            if (mAttributeParentListAdapter != null) mAttributeParentListAdapter.clearselect();
                        }));
                        addDisPosable(RxView.clicks(confirm).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                            if (mAttributeParentListAdapter == null) return;
                            mSelectAttributeBeans = mAttributeParentListAdapter.getSelectAttribute();
                            // Each selected entry with alias price sets mPrice to its id, so with
                            // several price entries the last one wins; every other entry's id is
                            // added to mAttributeList.
                            for (GameAttributeInfo.DataBean.ChildAttrListBean bean : mSelectAttributeBeans) {
                                if (TextUtils.equals(bean.getAlias(), "price")) {
                                    mPrice = bean.getId();
                                } else {
                                    mAttributeList.add(Long.valueOf(bean.getId()));
                                }
                            }
                            // Refreshing from page 1 sends the new filters; the dialog then
                            // closes.
                            refreshLayout.autoRefresh();
                            dialog.dismiss();
                        }));
                    }
                })
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .show(getFragmentManager());
    }

    /**
     * 标签筛选
     */
    private void showScreen() {
        // The popup is created once, but each call sets its content view again and binds new click
        // handlers before showing it below the filter tab.
        if (mScreenPop == null) {
            mScreenPop = EasyPopup.create();
        }
        // The tab shows as selected while the popup is open, and the dismiss listener set below
        // clears it.
        mSelectDetailsTv.setSelected(true);
        mScreenPop.setContentView(mContext, R.layout.dialog_game_attribute,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnchorView(mSelectDetailsTv)
                .setDimView(mPlayWithRv)
                .setOnViewListener((view, popup) -> {
                    RecyclerView rv = view.findViewById(R.id.dialog_attribute_rv);
                    TextView reset = view.findViewById(R.id.dialog_attribute_re);
                    TextView confirm = view.findViewById(R.id.dialog_attribute_confirm);
                    rv.setAdapter(mAttributeParentListAdapter);
                    rv.setLayoutManager(new LinearLayoutManager(mContext));
                    addDisPosable(RxView.clicks(reset).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                        if (mAttributeParentListAdapter != null) mAttributeParentListAdapter.clearselect();
                    }));
                    addDisPosable(RxView.clicks(confirm).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                        // Confirm does nothing until the attribute reply has created the adapter.
                        if (mAttributeParentListAdapter == null) return;
                        mSelectAttributeBeans = mAttributeParentListAdapter.getSelectAttribute();
                        // Unlike the dialog, this popup clears the old ids and price only on
                        // confirm, so closing it without confirming keeps the current filters.
                        if (mAttributeList == null) {
                            mAttributeList = new ArrayList<>();
                        } else {
                            mAttributeList.clear();
                        }
                        mPrice = 0;
                        for (GameAttributeInfo.DataBean.ChildAttrListBean bean : mSelectAttributeBeans) {
                            if (TextUtils.equals(bean.getAlias(), "price")) {
                                mPrice = bean.getId();
                            } else {
                                mAttributeList.add(Long.valueOf(bean.getId()));
                            }
                        }
                        refreshLayout.autoRefresh();
                        if (mScreenPop != null) mScreenPop.dismiss();
                    }));
                }).apply();
        mScreenPop.showAsDropDown();
        mScreenPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSelectDetailsTv.setSelected(false);
            }
        });
    }

    /**
     * 性别选择
     */
    private void showSelectGender() {
        if (mGenderSortPop == null) {
            mGenderSortPop = EasyPopup.create();
        }
        mSelectGenderTv.setSelected(true);
        mGenderSortPop.setContentView(mContext, R.layout.dialog_game_screen_by_gender,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnchorView(mSelectGenderTv)
                .setDimView(mPlayWithRv)
                .setOnViewListener((view, popup) -> {
                    TextView mNo = view.findViewById(R.id.dialog_select_no);
                    TextView mBoy = view.findViewById(R.id.dialog_select_boy);
                    TextView mGril = view.findViewById(R.id.dialog_select_girl);
                    CheckBox no = view.findViewById(R.id.check_no);
                    CheckBox boy = view.findViewById(R.id.check_boy);
                    CheckBox girl = view.findViewById(R.id.check_girl);
                    QMUILinearLayout layout = view.findViewById(R.id.layout_content);
                    layout.setRadiusAndShadow(mRadius,
                            QMUIDisplayHelper.dp2px(mContext, mShadowElevationDp), mShadowAlpha);
                    // The current choice is colored with the 90 white shade and the others with
                    // the 30 shade, while gender mirrors the choice with girls stored as 0.
                    switch (mSelectGender) {
                        case -1:
                            gender = -1;
                            mNo.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_90));
                            mBoy.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_30));
                            mGril.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_30));
                            break;
                        case 1:
                            gender = 1;
                            mNo.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_30));
                            mBoy.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_90));
                            mGril.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_30));
                            break;
                        case 2:
                            gender = 0;
                            mNo.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_30));
                            mBoy.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_30));
                            mGril.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_90));
                            break;
                    }
                    // Taps are throttled to one per two seconds. Each option sets mSelectGender,
                    // relabels the tab, refreshes from page 1 and closes the popup.
                    addDisPosable(RxView.clicks(mNo).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
                        mSelectGender = -1;
                        mSelectGenderTv.setText("不分性别");
                        refreshLayout.autoRefresh();
                        mGenderSortPop.dismiss();
                    }));
                    addDisPosable(RxView.clicks(mBoy).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
                        mSelectGender = 1;
                        mSelectGenderTv.setText("只看男生");
                        refreshLayout.autoRefresh();
                        mGenderSortPop.dismiss();
                    }));
                    addDisPosable(RxView.clicks(mGril).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
                        mSelectGender = 2;
                        mSelectGenderTv.setText("只看女生");
                        refreshLayout.autoRefresh();
                        mGenderSortPop.dismiss();
                    }));
                }).apply();
        mGenderSortPop.showAsDropDown();
        mGenderSortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSelectGenderTv.setSelected(false);
            }
        });
    }

    @Override
    public void reGameAttribute(GameAttributeInfo info) {
        // Hands the attribute groups to bindGameAttribute(), which only uses the first reply.
        bindGameAttribute(info.getData());
    }

    /**
     * 智能推荐、最新主播
     */
    private void showSelectAiSort() {
        if (mAiSortPop == null) {
            mAiSortPop = EasyPopup.create();
        }
        mSelectAiSortTv.setSelected(true);
        mAiSortPop.setContentView(mContext, R.layout.dialog_game_screen_ai,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnchorView(mSelectAiSortTv)
                .setDimView(mPlayWithRv)
                .setOnViewListener((view, popup) -> {
                    TextView noTv = view.findViewById(R.id.dialog_select_no);
                    TextView newTv = view.findViewById(R.id.dialog_select_new);

                    CheckBox no = view.findViewById(R.id.check_no);
                    CheckBox newCharg = view.findViewById(R.id.check_new);
                    QMUILinearLayout layout = view.findViewById(R.id.layout_content);
                    layout.setRadiusAndShadow(mRadius,
                            QMUIDisplayHelper.dp2px(mContext, mShadowElevationDp), mShadowAlpha);
                    // mSelectSort is -1 for the recommended order and 2 for newest anchors. It
                    // sets the highlight, the tab label and http()'s newHost.
                    switch (mSelectSort) {
                        case -1:
                            noTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_90));
                            newTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_30));
                            break;
                        case 2:
                            noTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_30));
                            newTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_90));
                            break;
                    }
                    // Works like the gender options: set mSelectSort, relabel the tab, refresh
                    // from page 1 and close.
                    addDisPosable(RxView.clicks(noTv).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
                        mSelectSort = -1;
                        mSelectAiSortTv.setText("智能推荐");
                        refreshLayout.autoRefresh();
                        mAiSortPop.dismiss();
                    }));
                    addDisPosable(RxView.clicks(newTv).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
                        mSelectSort = 2;
                        mSelectAiSortTv.setText("最新主播");
                        refreshLayout.autoRefresh();
                        mAiSortPop.dismiss();
                    }));
                }).apply();
        mAiSortPop.showAsDropDown();
        mAiSortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSelectAiSortTv.setSelected(false);
            }
        });
    }

    /**
     * 标题栏筛选
     */
    @Subscribe
    public void reEvent(PlayWithAnchorScreenEvent event) {
        // Replaces the price and attribute filters from the title bar event and keeps gender and
        // sort. The ids arrive as one comma-separated string: "3,8" gives [3, 8], and an empty or
        // null string gives an empty list. A piece that is not a number makes Long.valueOf throw
        // NumberFormatException.
        mPrice = event.getPrice();
        mAttributeList = new ArrayList<>();
        if (!TextUtils.isEmpty(event.getAttributeList())) {
            for (String id : event.getAttributeList().split(",")) {
                mAttributeList.add(Long.valueOf(id));
            }
        }
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the reply as an append and asks for mCurrentPage, which setData() has already
        // moved past the last page received.
        isRefresh = false;
        http(GET_PALY_WITH_ANCHOR);
    }

    private void setData(boolean isRefresh, List<PlayWithAnchorInfo.DataBean.PlayHostsBean> data) {
        // Advances mCurrentPage on every reply, even an empty one, so after the page 1 reply the
        // next load more asks for page 2; a null list counts as size 0.
        ++mCurrentPage;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh replaces all rows and turns load more back on after the refresh listener
            // turned it off.
            mPlayWithAnchorListAdapter.setNewData(data);
            mPlayWithAnchorListAdapter.setEnableLoadMore(true);
        } else {
            if (size > 0) {
                mPlayWithAnchorListAdapter.addData(data);
            }
        }
        // A short page marks the end. With mPageSize 10, a reply of 7 rows calls loadMoreEnd(),
        // while 10 rows call loadMoreComplete() so the adapter can ask again.
        if (size < mPageSize) {
            mPlayWithAnchorListAdapter.loadMoreEnd();
        } else {
            mPlayWithAnchorListAdapter.loadMoreComplete();
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPlayWithAnchorListAdapter is created in initView(), so this depends on initView()
        // having run.
        mPlayWithAnchorListAdapter.onDestory();
    }
}
