/*
 * Builds a three-page live section from a fixed title list and a MagicIndicator navigator over a
 * ViewPager. initView finds the indicator and pager. loadData then creates the navigator and three
 * pages: all rooms, room type 1 and an EntertainmentFragment. It also adds a
 * LivePageChangeListener and highlights title 0. selectTitle keeps one highlighted title in
 * titleView; that title is selected, bold and has a trailing icon.
 */
package com.melvifen.by.mvp.view.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.p.component_base.base.BaseFragment;
import com.p.component_data.R;
import com.melvifen.by.mvp.adapter.CommenFragmentPagerAdapter;
import com.melvifen.by.mvp.view.fragment.live.AllLiveFragment;
import com.melvifen.by.mvp.view.fragment.live.EntertainmentFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.LiveNavigatorAdapter;
import unnamed.LivePageChangeListener;

public class LiveFragment extends BaseFragment {
   public MagicIndicator magicIndicator;
   public CommonNavigator commonNavigator;
   public SimplePagerTitleView titleView;
   public ViewPager viewPager;

   /**
    * Static accessor that returns the inherited context field, for helper classes that hold this
    * fragment.
    */
   public static Context contextOf(LiveFragment fragment) {
      return fragment.context;
   }

   public static LiveFragment newInstance() {
      Bundle bundle = new Bundle();
      LiveFragment fragment = new LiveFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public void loadData() {
      // The title order must match the page order below: index 0 is all rooms, 1 is game and 2 is
      // entertainment.
      ArrayList titles = new ArrayList<>();
      titles.add("全部");
      titles.add("游戏");
      titles.add("娱乐");
      this.commonNavigator = new CommonNavigator(this.context);
      this.commonNavigator.setAdapter(new LiveNavigatorAdapter(this, titles));
      this.magicIndicator.setNavigator(this.commonNavigator);
      ArrayList fragments = new ArrayList<>();
      // The first page uses the factory with 0.
      fragments.add(AllLiveFragment.newInstance(0));
      Bundle bundle = new Bundle();
      bundle.putInt("roomType", 1);
      // The second page gets roomType 1 directly through its arguments, without a factory.
      AllLiveFragment gameFragment = new AllLiveFragment();
      gameFragment.setArguments(bundle);
      fragments.add(gameFragment);
      fragments.add(EntertainmentFragment.newInstance());
      // The child fragment manager ties the lifecycle of each page to this fragment.
      CommenFragmentPagerAdapter adapter = new CommenFragmentPagerAdapter(this.getChildFragmentManager(), null, fragments);
      this.viewPager.setAdapter(adapter);
      this.viewPager.addOnPageChangeListener(new LivePageChangeListener(this));
      // Highlights the first title at start; the cast requires the navigator adapter to produce
      // SimplePagerTitleView instances.
      this.selectTitle((SimplePagerTitleView) this.commonNavigator.getPagerTitleView(0));
   }

   @Override
   public void initView() {
      this.magicIndicator = (MagicIndicator) this.findView(2131297012);
      this.viewPager = (ViewPager) this.findView(2131297021);
   }

   // Resets the previous title and highlights the given one
   public final void selectTitle(SimplePagerTitleView title) {
      // On the first call titleView is null, so there is nothing to reset.
      TextView previous = this.titleView;
      if (previous != null) {
         previous.setSelected(false);
         this.titleView.setTypeface(Typeface.DEFAULT);
         // Clearing all compound drawables removes the icon that the branch below adds.
         this.titleView.setCompoundDrawables(null, null, null, null);
      }

      // Only a view that is not already current becomes the current title and gets the selected
      // state, a bold face and a right-side icon at its own intrinsic size.
      if (this.titleView != title) {
         this.titleView = title;
         title.setSelected(true);
         Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_love_yellow);
         this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
         this.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
      }
   }

   @Override
   public boolean isEventBusEnabled() {
      return false;
   }

   @Override
   public int getLayoutId() {
      return 2131493093;
   }

   @Override
   public void initListeners() {
   }
}
