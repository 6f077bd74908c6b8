/*
 * Shows chat rooms as tabs, one tab per room type. loadData asks a ChatRoomPresenter for the room
 * types, and the presenter answers through reChatRoomType. That callback puts a favorites entry
 * first, then builds the indicator tabs and one ChatRoomItemLiveFragment page per type, and links
 * them with a page-change listener. reChatRoomType uses the indicator and pager fields that
 * initView looks up, so initView has to run before the answer arrives.
 */
package com.melvifen.by.mvp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.p.component_base.base.BaseFragment;
import com.p.component_data.bean.ChatRoomTypeInfo;
import com.melvifen.by.mvp.adapter.HomeFragmentPagerAdapter;
import com.melvifen.by.mvp.view.fragment.chatroom.ChatRoomItemLiveFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.ChatRoomNavigatorAdapter;
import unnamed.ChatRoomPageChangeListener;
import unnamed.ChatRoomPresenter;
import com.melvifen.by.R;
import com.melvifen.by.mvp.contract.GetChatRoomTypeContract;

public class ChatRoomFragment extends BaseFragment implements GetChatRoomTypeContract.GetChatRoomTypeView {
   public CommonNavigator commonNavigator;
   public MagicIndicator magicIndicator;
   public SimplePagerTitleView titleView;
   public ViewPager viewPager;
   public ChatRoomPresenter presenter;
   /**
    * Room types in tab order with favorites at index 0; entry i here matches tab i and page i.
    */
   public List<ChatRoomTypeInfo.DataBean> dataList;

   /**
    * Static accessor that returns the context field inherited from BaseFragment, for helper
    * classes that hold this fragment.
    */
   public static Context contextOf(ChatRoomFragment fragment) {
      return fragment.context;
   }

   /**
    * The arguments Bundle is empty, so no per-instance settings are passed.
    */
   public static ChatRoomFragment newInstance() {
      Bundle bundle = new Bundle();
      ChatRoomFragment fragment = new ChatRoomFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public void loadData() {
      // The presenter is created once and reused, so later calls to loadData do not build new
      // presenters.
      if (this.presenter == null) {
         this.presenter = new ChatRoomPresenter(this);
      }

      // No filter parameters are sent, so the request asks for every room type.
      HashMap<String, Object> params = new HashMap<>();
      this.presenter.requestRoomTypes(params);
   }

   @Override
   public void initView() {
      this.magicIndicator = (MagicIndicator) this.findView(2131296445);
      this.viewPager = (ViewPager) this.findView(2131296447);
      TextView titleView = (TextView) this.findView(R.id.toolbar_tv_title);
      this.toolbarTitle = titleView;
      if (titleView != null) {
         titleView.setText("聊天室");
      }
   }

   @Override
   public void reChatRoomType(ChatRoomTypeInfo info) {
      // The list from the response is changed in place, so getData must return a non-null,
      // modifiable list.
      this.dataList = info.getData();
      // The favorites tab is shown first and uses -1 as its type id
      ChatRoomTypeInfo.DataBean favorites = new ChatRoomTypeInfo.DataBean();
      favorites.setId(-1);
      favorites.setType("收藏");
      // Inserting at index 0 shifts the server types by one; with 3 types from the server,
      // dataList ends with 4 entries and favorites is page 0.
      this.dataList.add(0, favorites);
      this.commonNavigator = new CommonNavigator(this.context);
      this.commonNavigator.setAdapter(new ChatRoomNavigatorAdapter(this));
      this.magicIndicator.setNavigator(this.commonNavigator);
      ArrayList<BaseFragment> fragments = new ArrayList<>();

      // Pages are built in the same order as dataList, so the favorites page gets room type -1.
      for (int i = 0; i < this.dataList.size(); ++i) {
         fragments.add(ChatRoomItemLiveFragment.newInstance(this.dataList.get(i).getId()));
      }

      // The child fragment manager ties the lifecycle of each page to this fragment.
      this.viewPager.setAdapter(new HomeFragmentPagerAdapter(null, fragments, this.getChildFragmentManager()));
      this.viewPager.addOnPageChangeListener(new ChatRoomPageChangeListener(this));
      // Opens the favorites page first.
      this.viewPager.setCurrentItem(0);
   }

   @Override
   public boolean isEventBusEnabled() {
      return false;
   }

   @Override
   public int getLayoutId() {
      return 2131493072;
   }

   @Override
   public void initListeners() {
   }
}
