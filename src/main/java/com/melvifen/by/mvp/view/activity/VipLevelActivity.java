/*
 * Shows the VIP level screen: a MagicIndicator tab strip bound to a ViewPager holding a single
 * VipFragment, with screen adaptation scaled on a 667dp height.
 */
package com.melvifen.by.mvp.view.activity;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.p.component_base.base.BaseActivity;
import com.p.component_base.base.BaseFragment;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.HomeFragmentPagerAdapter;
import com.melvifen.by.mvp.view.fragment.vip.VipFragment;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CustomAdapt;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.VipNavigatorAdapter;

public class VipLevelActivity extends BaseActivity implements CustomAdapt {


    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    public static Context getContext(VipLevelActivity activity) {
        return activity.mContext;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_vip;
    }

    @Override
    public void initView() {
        magicIndicator = (MagicIndicator) bindViewById(R.id.mi_indicator);
        viewPager = (ViewPager) bindViewById(R.id.vp);

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        // Sets up the back button and middle title before building the tabs and pages.
        initFinishByImgLeft();
        bindTitleMiddle("我的等级");
        // The title list starts empty and is shared by the navigator adapter and the pager
        // adapter, so both read the same titles.
        ArrayList<String> mTitleArray = new ArrayList<>();
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tabs evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new VipNavigatorAdapter(this, mTitleArray));
        magicIndicator.setNavigator(commonNavigator);
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new VipFragment());
        HomeFragmentPagerAdapter pagerAdapter = new HomeFragmentPagerAdapter(
                mTitleArray, fragments, this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Links the indicator to the pager so the selected tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * With isBaseOnWidth false, AndroidAutoSize scales against screen height, taking 667 from
     * getSizeInDp as the design height in dp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

}
