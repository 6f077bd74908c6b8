/*
 * Pager adapter over a fixed list of titles and BaseFragment pages, which are passed unchanged to
 * BaseFragmentPagerAdapter. Its one override, isRatain, returns false whatever argument it
 * receives.
 */
package com.melvifen.by.mvp.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.mvvm.base.BaseFragmentPagerAdapter;

import java.util.List;

public class UserDetailsFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    public UserDetailsFragmentPagerAdapter(@NonNull FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm, titles,fragments);

    }

    @Override
    public boolean isRatain(boolean isRatain) {
        return false;
    }
}
