/*
 * Shows one page of chat rooms in a two-column grid, with pull-to-refresh and load-more paging. A
 * room type of -1 selects the user's favorites; any other value selects rooms of that type.
 * requestRoomList sends currentPage and pageSize through the presenter's model, calling
 * requestMyCt or getChatList depending on the room type. Results come back through
 * onRoomListLoaded, which sets whether more pages exist and fills the adapter through
 * updateHostList. currentPage is shared: refresh resets it to 1, and load-more advances it before
 * sending the request.
 */
package com.melvifen.by.mvp.view.fragment.chatroom;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.base.BaseFragment;
import com.p.component_data.bean.ChatRoomListInfo;
import com.p.component_data.event.LoginEvent;
import com.melvifen.by.mvp.adapter.ChatRoomListAdapter;
import com.melvifen.by.mvp.view.activity.ChatRoomActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.ChatRoomListObserver;
import unnamed.ChatRoomListView;
import unnamed.ChatRoomPresenter;
import unnamed.CollectRoomListObserver;
import unnamed.CollectRoomView;
import com.p.component_base.utils.SPUserUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;

public class ChatRoomItemLiveFragment extends BaseFragment implements ChatRoomListView, CollectRoomView {
   public RecyclerView recyclerView;
   public ChatRoomPresenter presenter;
   public ChatRoomListAdapter adapter;
   /**
    * Set from the roomType argument in loadData; -1 means the favorites list.
    */
   public int roomType = -1;

   /**
    * Returns the old page and advances the counter; callers ignore the return, so the effect is
    * one page forward, for example 2 becomes 3.
    */
   public static int postIncrementPage(ChatRoomItemLiveFragment fragment) {
      return fragment.currentPage++;
   }

   public static int setPage(ChatRoomItemLiveFragment fragment, int page) {
      fragment.currentPage = page;
      return page;
   }

   public static ChatRoomItemLiveFragment newInstance(int roomType) {
      Bundle bundle = new Bundle();
      bundle.putInt("roomType", roomType);
      ChatRoomItemLiveFragment fragment = new ChatRoomItemLiveFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public void loadData() {
      // getArguments is non-null when the instance was made by newInstance, which always puts
      // roomType.
      this.roomType = this.getArguments().getInt("roomType");
      this.requestRoomList();
   }

   @Override
   public void initView() {
      this.recyclerView = (RecyclerView) this.findView(2131296443);
      this.refreshEnabled = true;
      super.initRefresh(2131296983, new OnRefreshLoadMoreListener() {
         @Override
         public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Advances the page before requesting, so after page 1 the next request asks for page
            // 2.
            ChatRoomItemLiveFragment.postIncrementPage(ChatRoomItemLiveFragment.this);
            ChatRoomItemLiveFragment.this.requestRoomList();
         }

         @Override
         public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Refresh goes back to page 1 and turns load-more on again, so paging can restart from
            // the top.
            ChatRoomItemLiveFragment.setPage(ChatRoomItemLiveFragment.this, 1);
            ChatRoomItemLiveFragment.this.refreshLayout.setEnableLoadMore(true);
            ChatRoomItemLiveFragment.this.requestRoomList();
         }
      });
   }

   public final void updateHostList(List<ChatRoomListInfo.DataBean.ChatHostsBean> hosts) {
      // The first result creates the adapter, whatever the page. Later results replace the list on
      // page 1 and append on other pages: after a refresh page 1 calls setNewData, and page 3
      // calls addData.
      if (this.adapter == null) {
         this.adapter = new ChatRoomListAdapter(com.melvifen.by.R.layout.item_chat_room, hosts);
         this.recyclerView.setAdapter(this.adapter);
         View emptyView = this.getLayoutInflater().inflate(2131493064, null, false);
         this.adapter.setEmptyView(emptyView);
         this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
         // Reads the room id of the tapped item and opens the room only when checkLogin succeeds.
         this.adapter.setOnItemClickListener((itemAdapter, itemView, position) -> {
            int roomId = ((ChatRoomListInfo.DataBean.ChatHostsBean) itemAdapter.getItem(position)).getRoomid();
            if (this.checkLogin()) {
               ChatRoomActivity.start(this.context, roomId);
            }
         });
      } else {
         if (this.currentPage == 1) {
            this.adapter.setNewData(hosts);
         } else {
            this.adapter.addData(hosts);
         }
      }
   }

   @Subscribe
   public void reEvent(LoginEvent event) {
      // The favorites list depends on the login, so it has to load again
      if (this.roomType == -1) {
         // Pages of other room types keep their loaded state.
         this.dataLoaded = false;
      }
   }

   public final void requestRoomList() {
      if (this.presenter == null) {
         this.presenter = new ChatRoomPresenter(this, this);
      }

      // Paging values come from the shared currentPage and pageSize fields.
      HashMap<String, Object> params = new HashMap<>();
      params.put("currentPage", this.currentPage);
      params.put("pageSize", this.pageSize);
      // -1 is the favorites tab, which is only requested for a logged-in user
      if (roomType == -1) {
         // Without a login no request is sent, and finishLoad ends the current load.
         if (this.loggedIn) {
            if (presenter.model == null) {
               throw null;
            }

            // The favorites request also carries the stored token.
            presenter.model.requestMyCt(params, new CollectRoomListObserver(presenter), SPUserUtils.getString("token"));
         } else {
            this.finishLoad();
         }
      } else {
         // Only normal room types add the roomtype key.
         params.put("roomtype", roomType);
         if (presenter.model == null) {
            throw null;
         }

         presenter.model.getChatList(params, new ChatRoomListObserver(presenter));
      }
   }

   public void onRoomListLoaded(ChatRoomListInfo info) {
      // A 401 response is dropped without touching the list or the paging state.
      if (info.getCode() != 401) {
         StringBuilder message = new StringBuilder("requestMyCy");
         message.append(info.getData().getChatHosts().size());
         Log.e("requestMyCy", message.toString());
         // A full page means more may follow: with pageSize 10, 10 hosts gives true and 7 gives
         // false.
         boolean hasMore = info.getData().getChatHosts().size() == this.pageSize;
         this.setHasMore(hasMore);
         this.finishLoad();
         List<ChatRoomListInfo.DataBean.ChatHostsBean> hosts = info.getData().getChatHosts();
         // Hosts reach the grid only when checkList accepts them.
         if (this.checkList(hosts)) {
            this.updateHostList(hosts);
         }
      }
   }

   @Override
   public boolean isEventBusEnabled() {
      // Turned on so the LoginEvent subscription in reEvent receives events.
      return true;
   }

   @Override
   public int getLayoutId() {
      return 2131493092;
   }

   @Override
   public void initListeners() {
   }
}
