/*
 * Hosts three ranking tabs, online, contribution and charm, in a view pager with a tab strip, and
 * refreshes them when a RefreshRankEvent arrives. onCreateView builds the three child fragments,
 * keeps references to them and hands them to a ViewPagerAdapter on the child fragment manager. The
 * event handler calls resetRoomId, which refreshes only the tabs whose views exist. resetRoomId
 * must not run before onCreateView, because the tab fields are still null then.
 */
package com.melvifen.by.mvvm.view.fragment.chatroom;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentPopRankBinding;
import com.melvifen.by.mvvm.adapter.ViewPagerAdapter;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.event.RefreshRankEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PopRankFragment extends MyBaseFragment{

        private FragmentPopRankBinding binding;
private OnlineRankFragment onlineRankFragment;
private ContributionRankFragment contributionRankFragment;
private CharmRankFragment charmRankFragment;



@Nullable
@Override
public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pop_rank, container, false);

    // Titles pair with fragments by index, so both lists must keep the same order.
    String[] mTitles = new String[]{"在线榜", "贡献榜", "魅力榜"};

    onlineRankFragment = new OnlineRankFragment();
    contributionRankFragment = new ContributionRankFragment();
    charmRankFragment = new CharmRankFragment();

    List<Fragment> fragments = new ArrayList<>();
    fragments.add(onlineRankFragment);
    fragments.add(contributionRankFragment);
    fragments.add(charmRankFragment);


    // The child fragment manager ties the tab fragments to this fragment's lifecycle.
    binding.viewPager1.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
    binding.tabLayout.setViewPager(binding.viewPager1, mTitles);

    return binding.getRoot();
}

    /**
     * Refreshes each tab whose view has been created. Each tab's refreshData needs that tab's view
     * to have been created, or it throws NullPointerException.
     */
    public void resetRoomId() {
        if (onlineRankFragment.getView() != null) {
            onlineRankFragment.refreshData();
        }
        if (contributionRankFragment.getView() != null) {
            contributionRankFragment.refreshData();
        }
        if (charmRankFragment.getView() != null) {
            charmRankFragment.refreshData();
        }
    }

    /**
     * EventBus delivers this only while this fragment is registered as a subscriber.
     */
    @Subscribe
    public void refreshRankEvent(RefreshRankEvent event) {
        Log.e("refreshRankEvent","refreshRankEvent");
        resetRoomId();
    }
}
