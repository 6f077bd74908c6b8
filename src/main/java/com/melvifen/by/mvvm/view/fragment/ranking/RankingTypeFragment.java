/*
 * Hosts one ranking category as three pages, each a RankingListFragment for one period, inside a
 * ViewPager with a tab strip. initData reads the "type" argument to pick the header images and
 * listType (2, 3, or 1 for any other title), and initViews then creates the pages with that
 * listType. Scroll depth from a page, received as a RankScrollyEvent or read through getScrollY
 * when a page is selected, fades in the title background and moves the top image up.
 */
package com.melvifen.by.mvvm.view.fragment.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentRankingTypeBinding;
import com.melvifen.by.mvvm.adapter.ViewPagerAdapter;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.event.RankScrollyEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RankingTypeFragment extends MyBaseFragment {

    private String mType;
    //标题
    private String[] mTitles = {"日榜", "周榜", "月榜"};
    private FragmentRankingTypeBinding binding;
    /**
     * These go in the same order as mTitles, one fragment per tab.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private int listType;

    public static MyBaseFragment newInstance(String type) {
        RankingTypeFragment rankingTypeFragment = new RankingTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        rankingTypeFragment.setArguments(bundle);
        return rankingTypeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ranking_type, container, false);
        // initData must run first, because initViews creates the pages with the listType it sets.
        initData();
        initViews();
        return binding.getRoot();
    }


    @Override
    public void initData() {
        super.initData();
        mType = getArguments().getString("type");
        if ("魅力榜".equals(mType)) {
            binding.ivTypeImage.setImageResource(R.drawable.icon_glamour_top_bg);
            binding.viewTitleBg.setBackgroundResource(R.drawable.shape_glamour_title_bg);
            listType = 2;
        } else if ("派对榜".equals(mType)) {
            binding.ivTypeImage.setImageResource(R.drawable.icon_party_bottom_bg);
            binding.viewTitleBg.setBackgroundResource(R.drawable.shape_party_title_bg);
            listType = 3;
        } else {
            binding.ivTypeImage.setImageResource(R.drawable.icon_money_top_bg);
            binding.viewTitleBg.setBackgroundResource(R.drawable.shape_money_title_bg);
            listType = 1;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // The period codes 1, 4 and 2 are passed as type, in tab order.
        mFragments.add(RankingListFragment.newInstance(1, listType));
        mFragments.add(RankingListFragment.newInstance(4, listType));
        mFragments.add(RankingListFragment.newInstance(2, listType));

        // The title background starts transparent and gains alpha as the page scrolls.
        binding.viewTitleBg.setAlpha(0);

        binding.viewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        // With a limit of 3, every page stays alive, so each one keeps its own totalDy across tab
        // switches.
        binding.viewpager.setOffscreenPageLimit(3);

        binding.tabLayout.setViewPager(binding.viewpager);

        binding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                RankingListFragment fragment = (RankingListFragment)mFragments.get(position);
                // Alpha is the scroll in dp divided by 150, so 75 dp gives 0.5. The image is moved
                // up by the raw pixel count, so it follows the content.
                float alpha = ((1.0f*QMUIDisplayHelper.px2dp(getContext(), fragment.getScrollY()))*1.0f/150.0f);

                binding.viewTitleBg.setAlpha(alpha);

                binding.ivTypeImage.setTranslationY(-fragment.getScrollY());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Events are ignored when their type string differs from this category's listType. The dp
     * value is converted back to pixels for the image offset.
     */
    @Subscribe
    public void RankScrollyEvent(RankScrollyEvent event) {
        if(!event.getType().equals(""+listType)){
            return;
        }
        float alpha = ((1.0f*event.mDpScrollY)*1.0f/150.0f);
        binding.viewTitleBg.setAlpha(alpha);
        binding.ivTypeImage.setTranslationY(-QMUIDisplayHelper.dp2px(getContext(),event.mDpScrollY));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
