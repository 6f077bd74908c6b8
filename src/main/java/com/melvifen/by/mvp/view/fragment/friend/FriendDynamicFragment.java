/*
 * Builds a three-tab screen: a CommonNavigator with three titles over a ViewPager holding three
 * DynamicItemFragment pages of types 0, 1 and 2. A title click moves the pager. Pager callbacks
 * feed the indicator and restyle the selected title through selectTab, which keeps the styled
 * title in mOldTabTv. initTab must run before initVp, because initVp looks up title views from the
 * navigator.
 */
package com.melvifen.by.mvp.view.fragment.friend;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding3.view.RxView;
import com.p.component_base.utils.DisplayUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.CommenFragmentPagerAdapter;
import com.melvifen.by.mvp.view.design.SimplePagerTitleViewEx;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FriendDynamicFragment extends BaseFragment {
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private CommonNavigator mCommonNavigator;
    /**
     * Holds the title currently styled as selected, so that selectTab can reset it before styling
     * the next one.
     */
    private SimplePagerTitleView mOldTabTv;

    public static FriendDynamicFragment newInstance() {
        Bundle bundle = new Bundle();
        FriendDynamicFragment fragment = new FriendDynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_friend_dynamic;
    }

    @Override
    protected void initView() {
        mMagicIndicator = bindViewById(R.id.friend_dynamic_tab);
        mViewPager = bindViewById(R.id.friend_dynamic_vp);
    }

    @Override
    protected void initData() {
        initTab();
    }

    private void initTab() {
        // Title order must match the page types built in initVp: index 0 pairs with type 0, and so
        // on up to index 2.
        List<String> titles = new ArrayList<>();
        titles.add("热门");
        titles.add("关注");
        titles.add("附近");

        mCommonNavigator = new CommonNavigator(mContext);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 3 here, because the list always holds three titles.
                return titles.isEmpty() ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleViewEx titleView = new SimplePagerTitleViewEx(mContext);
                titleView.setText(titles.get(index));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.txt_24));
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.txt_646367));
                // The selected title is drawn at 18sp and the others at 14sp.
                titleView.setSelectedSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setNormalSize(TypedValue.COMPLEX_UNIT_SP, 14);
                titleView.setSelectBold(true);
                // The padding is -7dp converted to pixels, which pulls the compound drawable
                // toward the text.
                titleView.setCompoundDrawablePadding(DisplayUtil.dp2px(mContext, -7));
                // The click subscription goes to addDisPosable; setting the pager item then fires
                // onPageSelected, which restyles the tab.
                addDisPosable(RxView.clicks(titleView).subscribe(aVoid -> {
                    mViewPager.setCurrentItem(index);
                }));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);
        // initVp reads title views through getPagerTitleView, which the navigator provides once it
        // is set on the indicator.
        initVp();
    }

    private void initVp() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        // Three pages, one per title, with the loop index used as the page type.
        int count = 3;
        for (int i = 0; i < count; i++) {
            fragmentList.add(DynamicItemFragment.newInstance(i));
        }

        // The child fragment manager is used because the pages live inside this fragment.
        mViewPager.setAdapter(new CommenFragmentPagerAdapter(getChildFragmentManager(), null, fragmentList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mMagicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                mMagicIndicator.onPageSelected(i);
                selectTab((SimplePagerTitleView) mCommonNavigator.getPagerTitleView(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mMagicIndicator.onPageScrollStateChanged(i);
            }
        });
        // On a new pager, item 0 is already current, so onPageSelected does not fire and the first
        // tab is styled directly.
        mViewPager.setCurrentItem(0);
        selectTab((SimplePagerTitleView) mCommonNavigator.getPagerTitleView(0));
    }

    /**
     * Restores the previous title to regular weight, the normal color and no drawable, then gives
     * the new title bold text, the selected color and a drawable on its right at intrinsic size.
     */
    private void selectTab(SimplePagerTitleView titleView) {
        if (mOldTabTv != null) {
            mOldTabTv.setSelected(false);
            mOldTabTv.setTypeface(Typeface.DEFAULT);
            mOldTabTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_646367));
            mOldTabTv.setCompoundDrawables(null, null, null, null);
        }

        if (mOldTabTv != titleView) {
            mOldTabTv = titleView;
            mOldTabTv.setSelected(true);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_love_yellow);
            mOldTabTv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_24));
            mOldTabTv.setTypeface(Typeface.DEFAULT_BOLD);
            mOldTabTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    @Override
    protected void setListener() {

    }
}
