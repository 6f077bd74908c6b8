/*
 * Generic fragment pager that forwards its titles and fragments to BaseFragmentPagerAdapter and
 * reports false for the base retain query, the same as ChatRoomPagerAdapter.
 */
package com.melvifen.by.mvp.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.mvvm.base.BaseFragmentPagerAdapter;

import java.util.List;

public class CommenFragmentPagerAdapter extends BaseFragmentPagerAdapter {
    public CommenFragmentPagerAdapter(@NonNull FragmentManager fm, List<String> titles, List<BaseFragment> listFragment) {
        super(fm, titles, listFragment);
    }

    @Override
    public boolean isRatain(boolean isRatain) {
        return false;
    }
}
