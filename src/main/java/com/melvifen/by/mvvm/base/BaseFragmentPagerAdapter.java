/*
 * Pager adapter over a list of BaseFragment pages and their titles, built on
 * FragmentStatePagerAdapter. The subclass's isRatain result, taken once at construction, decides
 * whether destroyItem actually removes off-screen pages.
 */
package com.melvifen.by.mvvm.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

   protected List<String> mTitles;
   protected List<BaseFragment> mBaseFragments;
   protected boolean isRetain;

   public BaseFragmentPagerAdapter(int behavior,@NonNull FragmentManager fm, List<String> mTitles, List<BaseFragment> mBaseFragments) {
      super(fm,behavior);
      // Null lists become empty lists, so getCount returns 0 and getPageTitle returns an empty
      // string.
      this.mTitles = mTitles == null ? new ArrayList<>() : mTitles;
      this.mBaseFragments = mBaseFragments == null ? new ArrayList<>() : mBaseFragments;
      // Called while the superclass is still constructing, before any subclass field initializers
      // run; the argument is always false here.
      isRetain=isRatain(false);
   }

   public abstract boolean isRatain(boolean retain);

   /*
    * behavior有两个值：
    *  BEHAVIOR_SET_USER_VISIBLE_HINT:
    *    每次显示的页面都会调用该页面的setUserVisibleHint(boolean isVisibleToUser)，当前显示的页面会调用它的setUserVisibleHint(true), 不显示的页面会调用它的setUserVisibleHint(false).
    * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT:
    *   目前显示的页面同时处于onResume状态，其他不显示的页面处于onStart状态.类似TabLayout-viewpager下的页面.
    *
    * */
   public BaseFragmentPagerAdapter(@NonNull FragmentManager fm,List<String> mTitles, List<BaseFragment> mBaseFragments) {
      // Behavior 1 is FragmentStatePagerAdapter's constant for resuming only the current fragment.
      super(fm, 1);
      this.mTitles = mTitles;
      this.mBaseFragments = mBaseFragments;
      isRetain=isRatain(false);
   }

   @NonNull
   @Override
   public Fragment getItem(int position) {
      return mBaseFragments.isEmpty() ? null : mBaseFragments.get(position);
   }

   @Override
   public int getCount() {
      return mBaseFragments.isEmpty() ? 0 : mBaseFragments.size();
   }

   @Nullable
   @Override
   public CharSequence getPageTitle(int position) {
      // Once titles are non-empty, there must be one per page position; otherwise get throws
      // IndexOutOfBoundsException.
      return mTitles.isEmpty() ? "" : mTitles.get(position);
   }

   @Override
   public void destroyItem(@NonNull ViewGroup container, int position,@NonNull Object object) {
      //isRetain为false时不销毁页面
      if (isRetain) {
         super.destroyItem(container, position, object);
      }
   }
}
