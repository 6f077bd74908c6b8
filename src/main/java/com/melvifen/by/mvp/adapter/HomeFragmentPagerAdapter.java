/*
 * Serves a fixed list of fragments to a ViewPager and pairs each one with a title by index. The
 * short constructor picks the resume-only-current behavior.
 */
package com.melvifen.by.mvp.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标题与页面一一对应的 Fragment 分页适配器（标题用于指示器）。
 * behavior 同 FragmentPagerAdapter：0 为 BEHAVIOR_SET_USER_VISIBLE_HINT，1 为 BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT。
 */
public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles;
    private final List<? extends Fragment> mFragments;

    public HomeFragmentPagerAdapter(List<String> titles, List<? extends Fragment> fragments, FragmentManager fm) {
        this(BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, titles, fragments, fm);
    }

    public HomeFragmentPagerAdapter(int behavior, List<String> titles, List<? extends Fragment> fragments, FragmentManager fm) {
        super(fm, behavior);
        mTitles = titles;
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Expects a non-null list and a position below getCount.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list means no pages.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list, or one shorter than the pages, gives an empty title instead of an
        // index error.
        if (mTitles == null || position >= mTitles.size()) {
            return "";
        }
        return mTitles.get(position);
    }
}
