/*
 * Shows the nobility ranks as swipeable pages under a tab indicator, with an open button that
 * leads to the purchase screen. initData reads the user's stored rank, builds six rank names and
 * one child page per name, gives both lists to the pager adapter, and binds the indicator to the
 * pager. The navigator adapter and the page-change listener both receive this fragment, and
 * contextOf hands out its context through a static accessor. onOpenClicked starts
 * BuyNobilityActivity with the stored nickname, the price field, a fixed rank name and level 3.
 */
package com.melvifen.by.mvp.view.fragment.vip;

import android.content.Context;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.p.component_base.base.BaseFragment;
import com.melvifen.by.mvp.adapter.HomeFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import com.jakewharton.rxbinding3.view.RxView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.NobilityNavigatorAdapter;
import unnamed.NobilityPageChangeListener;
import com.p.component_base.utils.SPUserUtils;
import kotlin.Unit;

public class NobilityFragment extends BaseFragment {
    public MagicIndicator indicator;
    public ViewPager viewPager;
    public TextView nobilityTitle;
    public TextView nobilityTips;
    public TextView openButton;

    public static Context contextOf(NobilityFragment fragment) {
        return fragment.context;
    }

    @Override
    public int getContentView() {
        return 2131493098;
    }

    @Override
    public void initView() {
        indicator = bindViewById(2131297169);
        viewPager = bindViewById(2131297170);
        nobilityTitle = bindViewById(2131297262);
        nobilityTips = bindViewById(2131297165);
        openButton = bindViewById(2131297458);
    }

    @Override
    public void initData() {
        userLevel = SPUserUtils.getInt("nobility");
        levelNames = new ArrayList<>();
        levelNames.add("骑士");
        levelNames.add("男爵");
        levelNames.add("伯爵");
        levelNames.add("侯爵");
        levelNames.add("公爵");
        levelNames.add("国王");

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new NobilityNavigatorAdapter(this));
        indicator.setNavigator(commonNavigator);

        List<BaseFragment> childFragments = new ArrayList<>();

        for (int i = 0; i < levelNames.size(); i++) {
            // Page i gets index i (0 to 5 for the six names), a maximum of 5 and a user level of
            // 0, whatever the stored rank is.
            childFragments.add(NobilityLevelItemFragment.newInstance(i, 5, 0));
        }

        // The name list and the page list are built in the same order and have the same size, so
        // tab i titles page i.
        viewPager.setAdapter(new HomeFragmentPagerAdapter(levelNames, childFragments, getChildFragmentManager()));


        // The binding comes after the adapter is set, so the indicator follows a pager that
        // already has its pages.
        ViewPagerHelper.bind(indicator, viewPager);

        viewPager.addOnPageChangeListener(new NobilityPageChangeListener(this));

        // Only a positive rank moves the pager: a stored 3 selects index 2, the third name, and 0
        // leaves the first page showing.
        if (userLevel > 0) {
            viewPager.setCurrentItem(userLevel - 1);
        }

    }

    @Override
    public void setListener() {
        // throttleFirst passes only the first tap in each 2-second window, so the purchase screen
        // is not opened twice.
        addDisposable(RxView.clicks(openButton).throttleFirst(2L, TimeUnit.SECONDS).subscribe(this::onOpenClicked));
    }

    @Override
    public boolean useEventBus() {
        return false;
    }


    public int price;
    public int userLevel;
    public List<String> levelNames;

    public void onOpenClicked(Unit v) {
        String nickname = SPUserUtils.getString("nickname");
        // The rank name and level 3 are fixed here and do not depend on the page being shown;
        // price is sent as its decimal string.
        BuyNobilityActivity.start(context, nickname, String.valueOf(price), "伯爵", 3L);
    }
}
