/*
 * Feeds a fixed list of fragments to a ViewPager, with optional tab titles. The page count comes
 * from the titles array when one is given, otherwise from the fragment list.
 */
package com.melvifen.by.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] mTitles;
    public ViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public ViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fragments=list;
    }

    public ViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> list, String[] titles) {
        super(fm);
        this.fragments=list;
        this.mTitles = titles;
    }

    @NonNull
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    public int getCount() {
        // When titles are given, their count must not exceed the fragment count. For example, 3
        // titles over 2 fragments makes getItem(2) throw IndexOutOfBoundsException. The
        // FragmentManager-only constructor sets no list, so paging needs one of the others.
        return mTitles != null ? mTitles.length : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, every page gets an empty title.
        return mTitles == null ? "" : mTitles[position];
    }
}
