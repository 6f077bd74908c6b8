/*
 * Supplies a fixed list of BaseFragment pages to a ViewPager through FragmentStatePagerAdapter.
 */
package com.melvifen.by.mvp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melvifen.by.mvvm.base.BaseFragment;

import java.util.List;

public class VPGuideAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> mFragments;

    public VPGuideAdapter(FragmentManager fm, List<BaseFragment> mFragments) {
        // Behavior flag 0 is BEHAVIOR_SET_USER_VISIBLE_HINT.
        super(fm, 0);
        this.mFragments = mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments == null ? null : mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }

}
