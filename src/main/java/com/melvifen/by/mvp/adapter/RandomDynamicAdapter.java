/*
 * Feeds a ViewPager2 with one RandomDynamicVideoFragment per dynamic entry held in an internal
 * list. The constructors build the list from a single entry or from a list. Only the two addData
 * overloads grow it, and each growth calls notifyDataSetChanged so the pager reads getItemCount
 * again. isNeedLoadMore lets the caller detect that the last page is reached, and the new entries
 * then arrive through addData.
 */
package com.melvifen.by.mvp.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.p.component_data.bean.HomeRecommendDynamicBean;
import com.melvifen.by.mvp.view.fragment.home.RandomDynamicVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class RandomDynamicAdapter extends FragmentStateAdapter {
    /**
     * Backing list for both the page count and fragment creation; a pager position is used
     * directly as an index here.
     */
    private List<HomeRecommendDynamicBean.DataBean.DynamicListBean> mDynamicBeans;

    public RandomDynamicAdapter(@NonNull FragmentActivity fragmentActivity,
                                HomeRecommendDynamicBean.DataBean.DynamicListBean mDynamicBean) {
        super(fragmentActivity);
        if (mDynamicBeans == null) {
            mDynamicBeans = new ArrayList<>();
        }
        mDynamicBeans.add(mDynamicBean);
    }

    public RandomDynamicAdapter(@NonNull FragmentActivity fragmentActivity,
                                List<HomeRecommendDynamicBean.DataBean.DynamicListBean> mDynamicList) {
        super(fragmentActivity);
        if (mDynamicBeans == null) {
            mDynamicBeans = new ArrayList<>();
        }
        // A null or empty list leaves the adapter with zero pages instead of failing.
        if (mDynamicList != null && !mDynamicList.isEmpty()) {
            mDynamicBeans.addAll(mDynamicList);
        }
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return RandomDynamicVideoFragment.newInstance(mDynamicBeans.get(position));
    }

    @Override
    public int getItemCount() {
        return mDynamicBeans.size();
    }

    /**
     * True only for the last index: with 5 entries, position 4 returns true. With no entries the
     * compared value is -1, so no position matches.
     */
    public boolean isNeedLoadMore(int position) {
        return position == mDynamicBeans.size() -1;
    }

    /**
     * The parameter shares the field's name, so the field is reached through this. A null or empty
     * argument skips the notify call entirely.
     */
    public void addData(List<HomeRecommendDynamicBean.DataBean.DynamicListBean> mDynamicBeans) {
        if (mDynamicBeans != null && !mDynamicBeans.isEmpty()) {
            this.mDynamicBeans.addAll(mDynamicBeans);
            notifyDataSetChanged();
        }
    }

    public void addData(HomeRecommendDynamicBean.DataBean.DynamicListBean mDynamicBean) {
        this.mDynamicBeans.add(mDynamicBean);
        notifyDataSetChanged();
    }
}
