/*
 * Ranking screen that builds one RankingTypeFragment per title in mTitles and passes them, with
 * the same titles, to a ViewPagerAdapter. It then binds the tab strip to the pager. setListener
 * reads binding, which initViews assigns, so initViews has to run first.
 */
package com.melvifen.by.mvvm.view.activity.ranking;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityAppRankingListBinding;
import com.melvifen.by.mvvm.adapter.ViewPagerAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.view.fragment.ranking.RankingTypeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜：财富榜、魅力榜、派对榜三个分页，每页再分日榜 / 周榜 / 月榜（RankingTypeFragment）。
 */
public class AppRankingListActivity extends MyBaseActivity {

    /**
     * The order fixes the tab order, and each title is also handed to its own fragment.
     */
    private final String[] mTitles = {"财富榜", "魅力榜", "派对榜"};
    private final List<Fragment> mFragments = new ArrayList<>();
    private ActivityAppRankingListBinding binding;

    /**
     * A null activity is ignored. A non-null requestCode starts the screen for a result, otherwise
     * it starts normally.
     */
    public static void startActivity(Activity activity, Integer requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AppRankingListActivity.class);
        if (requestCode == null) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_app_ranking_list;
    }

    @Override
    protected void initViews() {
        binding = (ActivityAppRankingListBinding) dataBinding;
        for (String title : mTitles) {
            mFragments.add(RankingTypeFragment.newInstance(title));
        }
        binding.viewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // A limit equal to the page count keeps every page's fragment alive while switching tabs.
        binding.viewpager.setOffscreenPageLimit(mTitles.length);
        // Runs after setAdapter so the tab strip can read the adapter's pages and titles.
        binding.tabLayout.setViewPager(binding.viewpager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        addClick(binding.ivBack, o -> finish());
    }
}
