/*
 * Shows a paged, pull-to-refresh list of chat rooms of one room type, or with type -1 a per-user
 * list fetched through getCollects, and opens a room when one is tapped. A refresh resets the page
 * to 1 and posts a banner refresh event. getData then asks the model view for that page, and the
 * LiveData result goes to setData, which replaces or appends items depending on the shared
 * isRefresh flag and advances mCurrentPage. Tapping a room sets roomid through the adapter's
 * LiveData; for a logged-in user, either the stored room opens directly or the lock check decides
 * between opening and the password dialog. Entering shows a progress dialog that stays until a
 * ChatRoomLoadingFinshingEvent arrives.
 */
package com.melvifen.by.mvvm.view.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.ChatRoomListInfo;
import com.p.component_data.bean.RoomLockInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentListChatRoomBinding;
import com.melvifen.by.mvp.adapter.ChatRoomListAdapter;
import com.melvifen.by.mvp.event.BannerRefreshEvent;
import com.melvifen.by.mvvm.base.MyBaseFragment;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.event.ExitChatRoomEvent;
import com.melvifen.by.mvvm.modelview.ChatRoomItemLiveModelView;
import com.melvifen.by.mvvm.utils.BackgroundMusicUtils;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;
import com.melvifen.by.mvvm.widget.EnterChatRoomProgressDialog;
import com.melvifen.by.mvvm.widget.floatball.FloatingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页直播
 */
public class ChatRoomItemLiveFragment extends MyBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    private FragmentListChatRoomBinding dataBinding;
    private ChatRoomItemLiveModelView mChatRoomItemLiveModelView;

    private ChatRoomListAdapter mChatRoomListAdapter;
    private View mLayoutEmpty;
    /**
     * Stays -1 until initData reads the "roomType" argument; reLogin and getData both branch on
     * it.
     */
    private int mRoomType = -1;
    /**
     * mCurrentPage is the next page to request: onRefresh resets it to 1 and setData increments it
     * after every response; a response shorter than mPageSize (10) ends load-more.
     */
    private int mCurrentPage = 1, mPageSize = 10;
    /**
     * Read by the LiveData observer when a response arrives, so it reflects the kind of the most
     * recent request.
     */
    private boolean isRefresh = true;
    private RoomLockInfo mRoomLockInfo;
    private DialogSetLockRoom dialogSetLockRoom;
    private LocalUserUtils mLocalUserUtils;
    /**
     * The last tapped room, shared by the tap observer, checkRoomLock and startActivity.
     */
    private int roomid;
    private EnterChatRoomProgressDialog mProgressDialog;

    /**
     * The room type travels in the arguments bundle so initData can read it; fragments made
     * without this factory have no arguments.
     */
    public static ChatRoomItemLiveFragment newInstance(int roomType) {
        Bundle bundle = new Bundle();
        bundle.putInt("roomType", roomType);
        ChatRoomItemLiveFragment fragment = new ChatRoomItemLiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void reLogin(boolean isLogin) {
        super.reLogin(isLogin);
        // Only the type -1 list depends on login state, so other room types ignore a re-login.
        if (mRoomType == -1) {
            dataBinding.layoutRefresh.autoRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before initData, because initData uses the adapter that initViews
        // creates.
        dataBinding = (FragmentListChatRoomBinding) getDataBinding(R.layout.fragment_list_chat_room);
        mChatRoomItemLiveModelView = new ChatRoomItemLiveModelView(getActivity().getApplication());

        mLocalUserUtils = new LocalUserUtils();
        mProgressDialog = new EnterChatRoomProgressDialog(getActivity());
        initViews();
        initData();
        return dataBinding.getRoot();
    }

    @Override
    public void initViews() {
        super.initViews();
        dataBinding.layoutRefresh.setOnRefreshListener(this);
        // Paging is driven by the adapter's load-more listener, not by the refresh layout.
        dataBinding.layoutRefresh.setEnableLoadMore(false);
        mChatRoomListAdapter = new ChatRoomListAdapter(R.layout.item_chat_room, new ArrayList<>());

        dataBinding.chatRoomItemRv.setAdapter(mChatRoomListAdapter);
        mChatRoomListAdapter.setOnLoadMoreListener(this);
        mLayoutEmpty = getLayoutInflater().inflate(R.layout.layout_empty_view, null, false);

        mChatRoomListAdapter.getRoomId().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                roomid = integer;
                if (isLogin()) {
                    // A room equal to the id stored under "roomId" skips the lock check; when the
                    // user is not logged in, a tap does nothing here.
                    if (SPUserUtils.getInt("roomId", -1) == roomid) {
                        startActivity();
                    } else {
                        checkRoomLock();
                    }
                }
            }
        });
        dialogSetLockRoom = new DialogSetLockRoom(1);
        dialogSetLockRoom.setLockRoomCommitListener(new DialogSetLockRoom.LockRoomCommitListener() {
            @Override
            public void getPasswordString(String password) {
                // Compares against the RoomLockInfo from the latest access check with an exact,
                // case-sensitive string match; a mismatch shows a toast and leaves the dialog flow
                // open.
                if (mRoomLockInfo.getPassword().equals(password)) {
                    startActivity();
                } else {
                    ToastUtils.showToastLong("密码错误，请重试");
                }
            }
        });
        mChatRoomItemLiveModelView.getCheckRoomAccessMutableLiveData().observe(this, new Observer<RoomLockInfo>() {
            @Override
            public void onChanged(RoomLockInfo roomLockInfo) {
                mRoomLockInfo = roomLockInfo;
                // The access check answers asynchronously: access granted opens the room at once,
                // otherwise the password dialog collects a password for the listener above.
                if (mRoomLockInfo.isAccess()) {
                    startActivity();
                } else {
                    dialogSetLockRoom.show(getChildFragmentManager());
                }

            }
        });


    }


    /**
     * When entering a room other than the stored one, the previous session is torn down first:
     * floating view removed, "isShowLive" cleared, ExitChatRoomEvent posted and background music
     * stopped. Re-entering the same room skips this.
     */
    private void startActivity() {
        if (SPUserUtils.getInt("roomId", -1) != roomid) {
            FloatingView.get().remove();
            SPUserUtils.putBoolean("isShowLive", false);
            EventBus.getDefault().post(new ExitChatRoomEvent());
            BackgroundMusicUtils.getInstance(getActivity()).stopBackGroundMusic();

        }
        // Shown before launching; only chatRoomLoadingFinshingEvent dismisses it.
        EnterChatRoomProgressDialog.show(mProgressDialog, getActivity());
        NewChatRoomGalleryActivity.newStart(getActivity(), roomid);

    }

    @Subscribe
    public void chatRoomLoadingFinshingEvent(ChatRoomLoadingFinshingEvent event) {
        EnterChatRoomProgressDialog.dissmiss(mProgressDialog);

    }

    private void checkRoomLock() {
        mChatRoomItemLiveModelView.checkRoomAccess(roomid);

    }

    /**
     * Example with page size 10: a refresh returning 7 items replaces the list, calls loadMoreEnd
     * and moves to page 2; a load-more returning 10 appends them and calls loadMoreComplete. A
     * null list counts as size 0.
     */
    private void setData(boolean isRefresh, List<ChatRoomListInfo.DataBean.ChatHostsBean> data) {

        mCurrentPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mChatRoomListAdapter.setNewData(data);
            // onRefresh switched load-more off, so it is switched back on only once the first page
            // is in.
            mChatRoomListAdapter.setEnableLoadMore(true);
            mChatRoomListAdapter.setEmptyView(mLayoutEmpty);
        } else {
            if (size > 0) {
                mChatRoomListAdapter.addData(data);
            }
        }
        if (size < mPageSize) {
            mChatRoomListAdapter.loadMoreEnd();
        } else {
            mChatRoomListAdapter.loadMoreComplete();
        }
        dataBinding.layoutRefresh.finishRefresh();
    }

    @Override
    public void initData() {
        super.initData();
        mRoomType = getArguments().getInt("roomType");
        mChatRoomListAdapter.setRoomtype(mRoomType);

        mChatRoomItemLiveModelView.getChatRoomListInfoMutableLiveData().observe(this, new Observer<ChatRoomListInfo>() {
            @Override
            public void onChanged(ChatRoomListInfo data) {
                // Passes only the host list of the response; the flag is read now, not when the
                // request was sent.
                setData(isRefresh, data.getData().getChatHosts());
            }
        });
        // Triggers onRefresh, which performs the first page request.
        dataBinding.layoutRefresh.autoRefresh();

    }

    private void getData() {
        final Map<String, Object> map = new HashMap<>();
        map.put("currentPage", mCurrentPage);
        map.put("pageSize", mPageSize);

        // -1 is the favourites list, which needs a logged-in user
        if (mRoomType == -1) {
            // When logged out, no request is sent; the list is emptied and the refresh indicator
            // stopped.
            if (isLogin) {
                mChatRoomItemLiveModelView.getCollects(map);
            } else {
                dataBinding.layoutRefresh.finishRefresh();
                mChatRoomListAdapter.setNewData(new ArrayList<>());
            }
        } else {
            // The room type is sent only for the non-favourites list.
            map.put("roomtype", mRoomType);
            mChatRoomItemLiveModelView.getChatRoomList(map);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Appends to the current list; mCurrentPage was already advanced by the previous setData.
        isRefresh = false;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging, disables adapter load-more while page one loads and tells the banner to
        // reload.
        mCurrentPage = 1;
        isRefresh = true;

        dataBinding.layoutRefresh.finishRefresh();
        mChatRoomListAdapter.setEnableLoadMore(false);
        EventBus.getDefault().post(new BannerRefreshEvent());

        getData();
    }
}
