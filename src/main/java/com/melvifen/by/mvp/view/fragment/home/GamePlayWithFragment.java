/*
 * Shows a filterable two-column grid of play-with hosts for one game, under a background image and
 * a bar of sort, gender and attribute filters. The fields price, attributeIds, gender and newHost
 * hold the current filter choices. Each popup option updates one of them and calls loadPage(0),
 * which builds the request map from them and asks the presenter for hosts. loadPage(1) asks the
 * same presenter for the game's attribute groups. Replies come back through rePlayWithAnchor and
 * reGameAttribute, and the static instance field lets a caller reach the fragment that newInstance
 * just created.
 */
package com.melvifen.by.mvp.view.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.p.component_base.base.BaseFragment;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_data.R;
import com.p.component_data.bean.GameAttributeInfo;
import com.p.component_data.bean.PlayWithAnchorInfo;
import com.p.component_data.event.LoginEvent;
import com.melvifen.by.mvp.adapter.AttributeParentListAdapter;
import com.melvifen.by.mvp.adapter.PlayWithAnchorListAdapter;
import com.melvifen.by.mvp.view.activity.SkillForAnchorActivity;
import com.melvifen.by.mvp.contract.GetGameAttributeContract;
import com.melvifen.by.mvp.contract.GetPlayWithAnchorContract;
import com.melvifen.by.mvp.presenter.HomePlayWithAnchorPresenter;
import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.esy_pop.EasyPopup;
import com.p.component_base.utils.AppBarStateChangeListener;
import com.p.component_base.utils.PicUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppBarStateListener;
import unnamed.AttrDialogConvertListener;

/**
 * Serves as the view for both the host-list and the game-attribute contracts, so one presenter,
 * built with this fragment twice, handles both requests.
 */
public class GamePlayWithFragment extends BaseFragment implements GetPlayWithAnchorContract.View, GetGameAttributeContract.GetGameAttributeView {

    public RecyclerView recyclerView;

    public PlayWithAnchorListAdapter anchorAdapter;
    public AttributeParentListAdapter attributeAdapter;

    public HomePlayWithAnchorPresenter presenter;
    /**
     * Read from the arguments in initData and sent as gameId with every request.
     */
    public String gameId;
    /**
     * Zero means no price filter, so loadPage leaves the key out; showAttrDialog sets it back to
     * zero on each open.
     */
    public long price = 0;
    /**
     * Handed to AttributeParentListAdapter together with the attribute groups when that adapter is
     * built.
     */
    public List<GameAttributeInfo.DataBean.ChildAttrListBean> attrList;
    /**
     * Selected attribute ids, sent joined by commas as attributeList; when the list is null or
     * empty the key is left out.
     */
    public List<Long> attributeIds;
    /**
     * -1 means any gender, and the popup sets 1 or 2; the gender key is sent only for a value
     * other than -1.
     */
    public int gender = -1;
    /**
     * -1 is the default sort and 2 the newest-host sort; the newHost key is sent only for a value
     * other than -1.
     */
    public int newHost = -1;

    // top
    public AppBarLayout appBar;
    public ImageView bgImage;
    public TextView sortText;
    public TextView genderText;
    public TextView attrButton;

    public EasyPopup sortPopup;
    public EasyPopup genderPopup;
    public NiceDialog attrDialog;
    /**
     * These two sets hold the click subscriptions on the views inside each popup. They are cleared
     * before each popup is rebuilt and again in onDestroy, so subscriptions from an earlier
     * opening do not pile up.
     */
    private final CompositeDisposable sortPopupDisposables = new CompositeDisposable();
    private final CompositeDisposable genderPopupDisposables = new CompositeDisposable();

    /**
     * Set by the parent right after newInstance; the app bar listener calls it with no null check,
     * so it must be set before the app bar reports a state change.
     */
    public AppBarStateListener offsetHandler;

    /**
     * Points at the fragment most recently made by newInstance; onDestroy clears it only if it
     * still points at the fragment being destroyed.
     */
    public static GamePlayWithFragment instance;

    /**
     * Puts the game id under "gameId" and the background under "bac" in the arguments, and records
     * the new fragment in instance before returning it.
     */
    public static GamePlayWithFragment newInstance(String gameId, String bg) {

        Bundle args = new Bundle();

        args.putString("gameId", gameId);
        args.putString("bac", bg);
        GamePlayWithFragment fragment = new GamePlayWithFragment();
        fragment.setArguments(args);
        instance = fragment;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return 2131493081;
    }

    @Override
    public boolean useToolbar() {
        return false;
    }

    @Override
    public void initData() {
        // The arguments are set only by newInstance, so a fragment made any other way has none
        // here.
        gameId = getArguments().getString("gameId");

        List<PlayWithAnchorInfo.DataBean.PlayHostsBean> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(new PlayWithAnchorInfo.DataBean.PlayHostsBean());
        }

        String bac = getArguments().getString("bac");
        PicUtils.showPic(context, bgImage, bac, R.color.d9);

        // Starts the host request and the attribute request together; both go through the
        // presenter that loadPage creates on its first call.
        loadPage(0);
        loadPage(1);
    }


    /**
     * The argument chooses which request to make, not which page: 0 loads hosts for the inherited
     * currentPage and pageSize, and 1 loads attribute groups. Any other value builds the map and
     * sends nothing.
     */
    public final void loadPage(int page) {
        // Created lazily, so whichever request runs first also creates the presenter.
        if (presenter == null) {
            presenter = new HomePlayWithAnchorPresenter(this, this);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);

        switch (page) {
            case 0:
                params.put("currentPage", currentPage);
                params.put("pageSize", pageSize);
                if (price != 0) params.put("price", price);
                // Joins the ids with commas: for [3, 7, 9] it appends 3, then ",", then 7, then
                // ",", then 9, and breaks after the last id, giving "3,7,9". The StringBuilder
                // itself is what goes into the map.
                StringBuilder sb = new StringBuilder();
                if (attributeIds != null && !attributeIds.isEmpty()) {
                    for (int i = 0; i < attributeIds.size(); i++) {
                        sb.append(attributeIds.get(i));
                        if(i == attributeIds.size() - 1) {
                            break;
                        }
                        sb.append(",");
                    }
                    params.put("attributeList", sb);
                }
                if(gender != -1) params.put("gender", gender);
                if(newHost != -1) params.put("newHost", newHost);
                presenter.getPlayWithAnchor(params);
                break;
            case 1:
                // The attribute request carries only gameId.
                presenter.getGameAttribute(params);
                break;
        }
    }

    @Override
    public void initView() {
        appBar = findView(R.id.app_bar);
        bgImage = findView(R.id.iv_top);
        sortText = findView(R.id.tv_sort);
        genderText = findView(R.id.tv_gender);
        attrButton = findView(R.id.tv_attribute);
        recyclerView = findView(R.id.recyclerView);
        refreshEnabled = true;
    }

    @Override
    public void initListener() {
        addDisposable(RxView
                .clicks(attrButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((this::showAttrDialog), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        addDisposable(RxView
                .clicks(genderText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((this::showGenderPopup), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        addDisposable(RxView
                .clicks(sortText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::showSortPopup, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // Passes every app bar state change on to offsetHandler.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
                GamePlayWithFragment.this.offsetHandler.onStateChanged(appBarLayout, state, i);
            }
        });
    }

    @Override
    public void rePlayWithAnchor(PlayWithAnchorInfo anchors) {
        // This is true only for a full page; a shorter page is the last one.
        boolean hasMore = !anchors.getData().getPlayHosts().isEmpty() &&
                !(anchors.getData().getPlayHosts().size() != pageSize);
        // Closes the refresh indicator and tells load-more whether another page can follow.
        finishRefresh();
        finishLoadMore(hasMore);
        List<PlayWithAnchorInfo.DataBean.PlayHostsBean> list = anchors.getData().getPlayHosts();
        // The first reply builds the adapter and the two-column grid. Later replies replace the
        // data when currentPage is 1 and append it for any later page.
        if (anchorAdapter == null) {
            anchorAdapter = new PlayWithAnchorListAdapter(context, list);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(anchorAdapter);
            // Tapping a host opens SkillForAnchorActivity with the host's uid under "id" and its
            // game id under "game".
            anchorAdapter.setOnItemClickListener((adapter, view, position) -> {
                PlayWithAnchorInfo.DataBean.PlayHostsBean item = (PlayWithAnchorInfo.DataBean.PlayHostsBean) adapter.getItem(position);
                Intent intent = new Intent(context, SkillForAnchorActivity.class);
                intent.putExtra("id", item.getUid());
                intent.putExtra("game", item.getGameId());
                startActivity(intent);
            });
        } else {
            if (currentPage == 1) {
                anchorAdapter.setNewData(list);
            } else {
                anchorAdapter.addData(list);
            }
        }
    }

    @Override
    public void reGameAttribute(GameAttributeInfo attributes) {
        List<GameAttributeInfo.DataBean> list = attributes.getData();
        // Only the first reply builds this adapter, and attrList goes in with it.
        if (attributeAdapter == null) {
            attributeAdapter = new AttributeParentListAdapter(context, list, attrList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sortPopupDisposables.clear();
        genderPopupDisposables.clear();
        // Skips the reset when a newer fragment has already replaced this one in instance.
        if (instance == this) {
            instance = null;
        }
    }

    @Subscribe
    public void reEvent(LoginEvent l) {
        // A LoginEvent only sets the inherited needRefresh flag; no request is made here.
        this.needRefresh = true;
    }

    /**
     * Reuses one popup but sets its content view and view listener again on each opening. The
     * listener marks the current sort choice and subscribes both options.
     */
    public void showSortPopup(Unit unit) {
        if (sortPopup == null) {
            sortPopup = EasyPopup.create();
        }
        // Drops the subscriptions from the previous opening before new views are bound.
        sortPopupDisposables.clear();
        sortPopup.setContentView(context, 2131493028, -1, -2);
        sortPopup.setAnchorView(sortText);
        sortPopup.setDimView(recyclerView);
        sortPopup.setOnViewListener((view1, popup) -> {
            TextView all = view1.findViewById(R.id.tv_all);
            TextView male = view1.findViewById(R.id.tv_newest);
            CheckBox checkAll = view1.findViewById(R.id.check_all);
            CheckBox checkMale = view1.findViewById(R.id.check_newest);
            // The check mark follows newHost: -1 marks the first row and 2 marks the newest row.
            // Any other value leaves both boxes as the layout sets them.
            switch (newHost) {
                case -1:
                    checkAll.setVisibility(View.VISIBLE);
                    checkMale.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    checkAll.setVisibility(View.INVISIBLE);
                    checkMale.setVisibility(View.VISIBLE);
                    break;
            }

            sortPopupDisposables.add(RxView
                    .clicks(all)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(
                            r -> {
                                // Each option sets newHost and the label, reloads the host list
                                // and closes the popup. throttleFirst ignores further taps within
                                // two seconds.
                                newHost = -1;
                                sortText.setText("智能推荐");
                                loadPage(0);
                                sortPopup.dismiss();
                            }
                    ));

            sortPopupDisposables.add(RxView
                    .clicks(male)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(
                            r -> {
                                newHost = 2;
                                sortText.setText("最新主播");
                                loadPage(0);
                                sortPopup.dismiss();
                            }
                    ));
        });
        // Dims the host grid behind the popup to 0.4.
        sortPopup.setBackgroundDimEnable(true);
        sortPopup.setDimValue(0.4f);
        sortPopup.apply();
        sortPopup.showAsDropDown();

    }

    /**
     * Follows the same steps as showSortPopup, but with three gender options bound to the gender
     * field.
     */
    public void showGenderPopup(Unit unit) {
        if (genderPopup == null) {
            genderPopup = EasyPopup.create();
        }
        genderPopupDisposables.clear();
        genderPopup.setContentView(context, 2131493029, -1, -2);
        genderPopup.setAnchorView(genderText);
        genderPopup.setDimView(recyclerView);
        genderPopup.setOnViewListener((view1, popup) -> {
            TextView all = view1.findViewById(R.id.tv_all);
            TextView male = view1.findViewById(R.id.tv_male);
            TextView female = view1.findViewById(R.id.tv_female);
            CheckBox checkAll = view1.findViewById(R.id.check_all);
            CheckBox checkMale = view1.findViewById(R.id.check_male);
            CheckBox checkFemale = view1.findViewById(R.id.check_female);
            // -1 checks the first row, 1 checks check_male and 2 checks check_female.
            switch (gender) {
                case -1:
                    checkAll.setVisibility(View.VISIBLE);
                    checkMale.setVisibility(View.INVISIBLE);
                    checkFemale.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    checkAll.setVisibility(View.INVISIBLE);
                    checkMale.setVisibility(View.VISIBLE);
                    checkFemale.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    checkAll.setVisibility(View.INVISIBLE);
                    checkMale.setVisibility(View.INVISIBLE);
                    checkFemale.setVisibility(View.VISIBLE);
                    break;
            }

            genderPopupDisposables.add(RxView
                    .clicks(all)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(
                            r -> {
                                gender = -1;
                                genderText.setText("不分性别");
                                loadPage(0);
                                genderPopup.dismiss();
                            }
                    ));

            genderPopupDisposables.add(RxView
                    .clicks(male)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(
                            r -> {
                                // Setting 1 or 2 makes loadPage send gender; choosing the first
                                // option sets it back to -1, so the key is left out.
                                gender = 1;
                                genderText.setText("只看男生");
                                loadPage(0);
                                genderPopup.dismiss();
                            }
                    ));
            genderPopupDisposables.add(RxView
                    .clicks(female)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(
                            r -> {
                                gender = 2;
                                genderText.setText("只看女生");
                                loadPage(0);
                                genderPopup.dismiss();
                            }
                    ));
        });
        genderPopup.setBackgroundDimEnable(true);
        genderPopup.setDimValue(0.4f);
        genderPopup.apply();
        genderPopup.showAsDropDown();
    }

    /**
     * Each opening empties attributeIds and resets price to zero before the dialog shows, so
     * attribute and price filters start empty. The dialog content is bound by an
     * AttrDialogConvertListener that receives this fragment.
     */
    public void showAttrDialog(Unit unit) {
        if (attributeIds == null) {
            attributeIds = new ArrayList<>();
        } else {
            attributeIds.clear();
        }
        if (attrDialog == null) {
            attrDialog = new NiceDialog();
        }

        price = 0;
        attrDialog.setLayoutId(2131493025);
        attrDialog.setConvertListener(new AttrDialogConvertListener(this));
        attrDialog.setHeight(-1);
        attrDialog.setWidth(320);
        attrDialog.setGravity(Gravity.RIGHT);
        attrDialog.show(getFragmentManager());

    }


}
