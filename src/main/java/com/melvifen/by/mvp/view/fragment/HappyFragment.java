/*
 * Combines a banner with a tabbed list of chat rooms. initView attaches a BannerFragment to a
 * child container, creates the HomeModel repository and finds the tab layout and pager. loadData
 * then requests the room types through ChatRoomPresenter and the banner data through the
 * repository with a HappyDataObserver, so initView must run first. reChatRoomType builds one
 * ChatRoomItemLiveFragment page per type, with favorites first, and binds the titles and pages to
 * a SlidingTabLayout.
 */
package com.melvifen.by.mvp.view.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.p.component_base.base.BaseFragment;
import com.p.component_data.bean.ChatRoomTypeInfo;
import com.melvifen.by.mvp.adapter.HomeFragmentPagerAdapter;
import com.melvifen.by.mvp.view.banner.BannerFragment;
import com.melvifen.by.mvp.view.fragment.chatroom.ChatRoomItemLiveFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.melvifen.by.mvp.contract.GetChatRoomTypeContract;
import com.melvifen.by.mvvm.model.HomeModel;

import unnamed.ChatRoomPresenter;
import unnamed.HappyDataObserver;

public class HappyFragment extends BaseFragment implements GetChatRoomTypeContract.GetChatRoomTypeView {
   public BannerFragment bannerFragment;
   public HomeModel repository;
   public ViewPager viewPager;
   public SlidingTabLayout tabLayout;
   public ChatRoomPresenter presenter;
   public List<ChatRoomTypeInfo.DataBean> dataList;
   /**
    * Placeholder until initView replaces it with the banner; it tracks the fragment currently
    * shown in the banner container.
    */
   public Fragment currentFragment = new Fragment();

   @Override
   public void loadData() {
      // The presenter is created once and reused on later loads.
      if (this.presenter == null) {
         this.presenter = new ChatRoomPresenter(this);
      }

      HashMap<String, Object> params = new HashMap<>();
      this.presenter.requestRoomTypes(params);
      // The banner request is sent with no parameters.
      HashMap<String, Object> happyParams = new HashMap<>();
      if (this.repository == null) {
         throw null;
      } else {
         this.repository.getBanner(happyParams, new HappyDataObserver(this));
      }
   }

   @Override
   public void initView() {
      // Reuses a banner that the child manager already holds under its class-name tag, for example
      // after state restore, so a second copy is not added.
      Fragment existing = this.getChildFragmentManager().findFragmentByTag(BannerFragment.class.getName());
      this.bannerFragment = existing instanceof BannerFragment ? (BannerFragment) existing : BannerFragment.newInstance(this.getContext());
      this.repository = new HomeModel();
      FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
      if (!this.bannerFragment.isAdded()) {
         // The banner is added under the same tag the lookup above uses, so the next initView
         // finds it and only shows it.
         transaction.hide(this.currentFragment).add(2131296361, this.bannerFragment, BannerFragment.class.getName());
      } else {
         transaction.hide(this.currentFragment).show(this.bannerFragment);
      }

      this.currentFragment = this.bannerFragment;
      // commit schedules the transaction, so the banner is attached asynchronously after initView
      // returns.
      transaction.commit();
      this.tabLayout = (SlidingTabLayout) this.findView(2131297516);
      this.viewPager = (ViewPager) this.findView(2131296447);
   }

   @Override
   public boolean isEventBusEnabled() {
      return false;
   }

   @Override
   public int getLayoutId() {
      return 2131493085;
   }

   @Override
   public void initListeners() {
   }

   @Override
   public void reChatRoomType(ChatRoomTypeInfo info) {
      // The response list is changed in place, as in the chat room tab screen, so it must be
      // non-null and modifiable.
      this.dataList = info.getData();
      // The favorites tab is shown first and uses -1 as its type id
      ChatRoomTypeInfo.DataBean favorites = new ChatRoomTypeInfo.DataBean();
      favorites.setId(-1);
      favorites.setType("收藏");
      this.dataList.add(0, favorites);
      ArrayList<BaseFragment> fragments = new ArrayList<>();

      for (int i = 0; i < this.dataList.size(); ++i) {
         fragments.add(ChatRoomItemLiveFragment.newInstance(this.dataList.get(i).getId()));
      }

      this.viewPager.setAdapter(new HomeFragmentPagerAdapter(null, fragments, this.getChildFragmentManager()));
      // Titles are taken from dataList in the same order as the pages, so tab i names page i.
      int size = this.dataList.size();
      String[] titles = new String[size];

      for (int i = 0; i < this.dataList.size(); ++i) {
         titles[i] = this.dataList.get(i).getType();
      }

      // Bind the titles and the pager to the tab layout
      if (tabLayout == null) {
         throw null;
      }
      // Checks before binding that the pager has an adapter, that there is at least one title and
      // that there is exactly one title per page. Titles and fragments both get dataList.size()
      // entries here, and favorites makes size at least 1.
      if (viewPager == null || viewPager.getAdapter() == null) {
         throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
      }
      if (size == 0) {
         throw new IllegalStateException("Titles can not be EMPTY !");
      }
      if (size != viewPager.getAdapter().getCount()) {
         throw new IllegalStateException("Titles length must be the same as the page count !");
      }
      // setViewPager keeps the pager and titles, registers the tab layout once and rebuilds the tabs.
      tabLayout.setViewPager(viewPager, titles);
      // Selects tab 1, the first server-provided type after favorites, while the chat room tab
      // screen opens page 0 instead.
      this.tabLayout.setCurrentTab(1);
   }
}
