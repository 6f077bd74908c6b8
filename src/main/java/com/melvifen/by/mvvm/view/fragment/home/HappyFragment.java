/*
 * Fetches the chat room types through HappyModelView and builds a tabbed pager with one
 * ChatRoomItemLiveFragment for each type, titled with that type's name. onCreateView creates the
 * model view, then initData observes the type list and requests it; each reply rebuilds the
 * adapter and the tab strip. A BannerRefreshEvent asks the model view for the banner again.
 * showFragment swaps child fragments inside am_frame.
 */
package com.melvifen.by.mvvm.view.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.p.component_data.bean.ChatRoomTypeInfo;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentHappyBinding;
import com.melvifen.by.mvp.event.BannerRefreshEvent;
import com.melvifen.by.mvp.view.banner.BannerFragment;
import com.melvifen.by.mvvm.adapter.ViewPagerAdapter;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.modelview.HappyModelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HappyFragment extends MyBaseFragment {
    private FragmentHappyBinding mBinding;
    private BannerFragment mBannerFragment;
    private HappyModelView mHappyModelView;
    private List<ChatRoomTypeInfo.DataBean> mChatRoomInfos;
    /**
     * Starts as a plain Fragment so that the first hide() in showFragment has a non-null target.
     */
    private Fragment currentFragment = new Fragment();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = (FragmentHappyBinding) getDataBinding(R.layout.fragment_happy);
        mHappyModelView = new HappyModelView(getActivity().getApplication());
        initViews();
        initData();
        return mBinding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // Every reply replaces the stored type list and rebuilds the whole pager and tab strip.
        mHappyModelView.getChatRoomTypeInfoMutableLiveData().observe(this, new Observer<ChatRoomTypeInfo>() {
            @Override
            public void onChanged(ChatRoomTypeInfo chatRoomTypeInfo) {
                mChatRoomInfos = chatRoomTypeInfo.getData();
                initTab();
            }
        });
        mHappyModelView.getChatRoomType();
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            // A fragment that is not yet added gets the class name as its tag; one that was added
            // before is only shown again.
            transaction.hide(currentFragment).add(R.id.am_frame, fragment, fragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        // Updated before commit so the next call hides this fragment.
        currentFragment = fragment;
        transaction.commit();
    }

    private void initTab() {
        initVP();
        // The title array is filled in the same order as the pages in initVP, so title i labels
        // page i.
        String[] tabTitle = new String[mChatRoomInfos.size()];
        for (int i = 0; i < mChatRoomInfos.size(); i++) {
            tabTitle[i] = mChatRoomInfos.get(i).getType();
        }
        mBinding.tl10.setViewPager(mBinding.chatRoomVp, tabTitle);
    }

    private void initVP() {
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < mChatRoomInfos.size(); i++) {
            // Each page gets the id of its type, for example two types give two pages.
            fragments.add(ChatRoomItemLiveFragment.newInstance(mChatRoomInfos.get(i).getId()));
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        mBinding.chatRoomVp.setAdapter(adapter);
    }

    @Subscribe
    public void bannerRefreshEvent(BannerRefreshEvent bannerRefreshEvent) {
        // Asks the model view to load the banner again; the result is not read in this fragment.
        mHappyModelView.getBanner();
    }
}
