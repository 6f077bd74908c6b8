/*
 * Hosts an auto-scrolling, infinitely looping horizontal banner carousel with a dot indicator.
 * initView creates the pager and an empty item list and passes that list to the adapter in initVP.
 * setBanner later clears and refills that same list in place and calls refresh instead of setting
 * a new adapter. It must therefore run after initView. Tapping a banner opens its content URL in
 * WebViewActivity, and for type 2 banners the user id is added as a query parameter when it is
 * positive.
 */
package com.melvifen.by.mvp.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_data.bean.BannerList;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tmall.ultraviewpager.UltraViewPager;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.activity.WebViewActivity;
import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends BaseFragment {

    private List<BannerItem> mBannerItems;
    private UltraViewPager mUltraViewPager;
    private LocalUserUtils mLocalUserUtils;

    public static BannerFragment newInstance(Context context) {
        Bundle bundle = new Bundle();
        BannerFragment fragment = new BannerFragment( );
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_banner;
    }

    @Override
    protected void initView() {
        mLocalUserUtils = new LocalUserUtils();
        mUltraViewPager = (UltraViewPager) bindViewById(R.id.vp_banner);
        mUltraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mUltraViewPager.initIndicator();
        // Auto-scroll interval of 3000 ms; initVP and setBanner set it again after configuring and
        // refreshing the pager.
        mUltraViewPager.setAutoScroll(3000);
        mBannerItems = new ArrayList<>();
        initVP(mBannerItems);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化viewpager
     */
    private void initVP(List<BannerItem> list) {
        // The adapter receives the mBannerItems list object itself, which setBanner later mutates.
        com.melvifen.by.mvp.adapter.BannerAdapter adapter = new com.melvifen.by.mvp.adapter.BannerAdapter(mContext, list);
        adapter.setBannerListener(i -> {
            // Ignores taps that arrive while there are no items.
            if (mBannerItems == null || mBannerItems.isEmpty()) return;

            // Type 1 opens the URL unchanged, type 2 may append the user id, and any other type
            // does nothing.
            if (mBannerItems.get(i).getType()==1){
                String url = mBannerItems.get(i).getContent();
                WebViewActivity.newStart(mContext, url);
            }else if (mBannerItems.get(i).getType()==2){
                String url;
                mLocalUserUtils = new LocalUserUtils();
                int uid = mLocalUserUtils.getUid();
                // A uid of 0 or below leaves the URL unchanged.
                if (uid <= 0) {
                    url = mBannerItems.get(i).getContent();
                }else{
                    url = mBannerItems.get(i).getContent();
                    // The separator depends on whether a query already exists: with uid 42, "page"
                    // becomes "page?userId=42" and "page?a=1" becomes "page?a=1&userId=42".
                    url += (url != null && url.contains("?") ? "&" : "?") + "userId=" + mLocalUserUtils.getUid();
                }
                WebViewActivity.newStart(mContext, url);
            }
        });
        mUltraViewPager.setAdapter(adapter);
        mUltraViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(ContextCompat.getColor(mContext, R.color.main_fc0))
                .setNormalColor(Color.WHITE)
                .setIndicatorPadding(10)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        mUltraViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mUltraViewPager.getIndicator().setMargin(0, 0, 0, QMUIDisplayHelper.dp2px(mContext, 10));
        mUltraViewPager.getIndicator().build();
        mUltraViewPager.setInfiniteLoop(true);
        mUltraViewPager.setAutoScroll(3000);
    }

    public void setBanner(List<BannerList.DataBean> dataBeanList){
        LogUtils.e(TAG,"size+"+dataBeanList.size());
        // Clears the list and rebuilds it so that the adapter's list holds only the new banners.
        mBannerItems.clear();
        for (BannerList.DataBean item:dataBeanList){
            BannerItem bannerItem = new BannerItem();
            // The concatenation always gives a non-null cover string.
            bannerItem.setBannerCover(""+item.getShuffling());
            bannerItem.setContent(item.getUrl());
            bannerItem.setType(item.getType());
            mBannerItems.add(bannerItem);
        }
        // Refreshes the pager so it picks up the rebuilt list, then restarts auto-scroll.
        mUltraViewPager.refresh();
        mUltraViewPager.setAutoScroll(3000);
    }
}
