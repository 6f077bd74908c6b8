/*
 * Serves a fixed list of fragments to a ViewPager by position. Page count follows the list size,
 * and only the current page is resumed.
 */
package com.melvifen.by.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 聊天室上下翻页：固定三页（上一个、当前、下一个房间），翻页后由页面换房间，Fragment 本身不重建。
 */
public class ChatRoomViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public ChatRoomViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the visible page reaches RESUMED; the neighboring pages stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages; getItem does no such check and expects a valid position.
        return mFragments == null ? 0 : mFragments.size();
    }
}
