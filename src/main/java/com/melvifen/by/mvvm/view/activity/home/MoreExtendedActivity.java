/*
 * Shows a paged list of users from the chance-encounter request and opens a user's chat room when
 * the user is tapped. Pull-to-refresh restarts at page 1 and the adapter's load-more asks for the
 * next page; both set the shared pageIndex and isRefresh, which setData reads and then advances or
 * clears. A tap asks homeModelView for the user's accompany status: with no room id it shows the
 * message and opens the user's details, otherwise a logged-in user either enters the room directly
 * or goes through the access check and, if locked, a password dialog. Entering a different room
 * first leaves the current one, and the progress dialog shown on entry is dismissed by a
 * ChatRoomLoadingFinshingEvent.
 */
package com.melvifen.by.mvvm.view.activity.home;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.CheckAccompanyStatusBean;
import com.p.component_data.bean.RoomLockInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityMoreExtendedBinding;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.adapter.FindFriendsAdapter;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.bean.ChanceEncounterBean;
import com.melvifen.by.mvvm.event.ChatRoomLoadingFinshingEvent;
import com.melvifen.by.mvvm.event.ExitChatRoomEvent;
import com.melvifen.by.mvvm.modelview.FindModelView;
import com.melvifen.by.mvvm.modelview.HomeModelView;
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

public class MoreExtendedActivity extends MyBaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private ActivityMoreExtendedBinding mBinding;
    private FindFriendsAdapter mFindFriendsAdapter;
    private FindModelView mFindModelView;
    private HomeModelView homeModelView;
    /**
     * Next page to request, starting at 1. setData advances it after every successful response,
     * whatever its size.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * True only while a refresh request is outstanding. setData clears it, so any later response
     * counts as an appended page unless onRefresh sets it again.
     */
    private boolean isRefresh;
    /**
     * Target room for startActivity. The item click sets it, and the accompany-status response
     * replaces it before any room is opened.
     */
    private int roomId;
    private EnterChatRoomProgressDialog mProgressDialog;
    /**
     * Latest access result. The password listener compares against it.
     */
    private RoomLockInfo mRoomLockInfo;
    private DialogSetLockRoom dialogSetLockRoom;
    /**
     * User whose item was tapped. It is reused to open that user's details when they have no room.
     */
    private int mFriendUid;

    @Override
    protected int getContentView() {
        return R.layout.activity_more_extended;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initViews() {
        // dataBinding comes from the base class and is cast to this layout's generated binding.
        mBinding = (ActivityMoreExtendedBinding) dataBinding;
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mFindFriendsAdapter = new FindFriendsAdapter(R.layout.item_find_friends, new ArrayList<>());
        mBinding.recycler.setAdapter(mFindFriendsAdapter);
        mFindModelView = new FindModelView(getApplication());
        homeModelView = new HomeModelView(getApplication());
        mProgressDialog = new EnterChatRoomProgressDialog(this);
        dialogSetLockRoom = new DialogSetLockRoom(1);
        // 进房前的上锁检查：可进直接进，上锁的输密码
        dialogSetLockRoom.setLockRoomCommitListener(new DialogSetLockRoom.LockRoomCommitListener() {
            @Override
            public void getPasswordString(String password) {
                // The typed password must equal the password in the most recent access result.
                // Only then is the room in roomId entered.
                if (mRoomLockInfo.getPassword().equals(password)) {
                    startActivity();
                } else {
                    ToastUtils.showToastLong("密码错误，请重试");
                }
            }
        });
        // Receives the answer to checkRoomAccess. An open room is entered at once; a locked one
        // raises the password dialog whose listener is set above.
        mFindModelView.getCheckRoomAccessMutableLiveData().observe(this, new Observer<RoomLockInfo>() {
            @Override
            public void onChanged(RoomLockInfo roomLockInfo) {
                mRoomLockInfo = roomLockInfo;
                if (roomLockInfo.isAccess()) {
                    startActivity();
                } else {
                    dialogSetLockRoom.show(getSupportFragmentManager());
                }
            }
        });
        mBinding.refresh.setOnRefreshListener(this);
        mBinding.mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // Paging is driven by the adapter rather than the refresh layout, so the layout's own
        // load-more is switched off. The adapter listener is registered on the next line.
        mBinding.refresh.setEnableLoadMore(false);
        mFindFriendsAdapter.setOnLoadMoreListener(this);
        mFindModelView.getChanceEncounterBeanMutableLiveData().observe(this, new Observer<ChanceEncounterBean>() {
            @Override
            public void onChanged(ChanceEncounterBean chanceEncounterBean) {
                // A response with a non-zero code never reaches setData, so the list and pageIndex
                // stay as they were; a refresh stops its spinner, a page load is marked failed.
                if (chanceEncounterBean.getCode() == 0) {
                    List<ChanceEncounterBean.DataBean.ListBean> list = chanceEncounterBean.getData().getList();
                    setData(isRefresh, list);
                } else if (isRefresh) {
                    mBinding.refresh.finishRefresh();
                } else {
                    mFindFriendsAdapter.loadMoreFail();
                }
            }
        });
        homeModelView.getAccompanyStatusBeanMutableLiveData()
                .observe(this, new Observer<CheckAccompanyStatusBean>() {
                    @Override
                    public void onChanged(CheckAccompanyStatusBean checkAccompanyStatusBean) {
                        // A null room id means the user is not in a room. The server message is
                        // shown and the user's profile is opened instead.
                        if (checkAccompanyStatusBean.getData().getRoomId() == null) {
                            ToastUtils.showToastLong(checkAccompanyStatusBean.getData().getMsg());
                            UserDetailsActivity.neStart(MoreExtendedActivity.this, mFriendUid);
                        } else {
                            roomId = checkAccompanyStatusBean.getData().getRoomId();
                            // When not logged in, a response that carries a room id leads to
                            // nothing.
                            if (isLogin()) {
                                // If the stored "roomId" (-1 when absent) already equals the
                                // target, the access check is skipped and the room is reopened
                                // directly.
                                if (SPUserUtils.getInt("roomId", -1) == roomId) {
                                    startActivity();
                                } else {
                                    checkRoomLock(roomId, mFriendUid);
                                }
                            }

                        }
                    }
                });
        mFindFriendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChanceEncounterBean.DataBean.ListBean listBean = (ChanceEncounterBean.DataBean.ListBean) adapter.getData().get(position);
                roomId = listBean.getRoomId();
                mFriendUid = listBean.getUserId();
                // The item's room id is not used to open a room directly. Everything continues in
                // the accompany-status observer above.
                homeModelView.checkAccompanyStatus(mFriendUid, 0);
            }
        });
        // The first load runs with isRefresh still false, so its result takes setData's append
        // branch onto the empty adapter list and moves pageIndex from 1 to 2.
        chanceEncounterList();
    }

    /**
     * Only starts the access request. The result arrives in the checkRoomAccess observer
     * registered in initViews.
     */
    private void checkRoomLock(int roomId, int mFriendUid) {
        mFindModelView.checkRoomAccess(roomId);

    }

    /**
     * Requests the access check and also registers another observer on the same LiveData, bound to
     * this activity's lifecycle.
     */
    private void checkRoomLock(int roomId) {
        mFindModelView.checkRoomAccess(roomId);
        mFindModelView.getCheckRoomAccessMutableLiveData().observe(this, new Observer<RoomLockInfo>() {
            @Override
            public void onChanged(RoomLockInfo roomLockInfo) {
                mRoomLockInfo = roomLockInfo;
                if (roomLockInfo.isAccess() == true) {
                    startActivity();
                } else {
                    dialogSetLockRoom.show(getSupportFragmentManager());
                }
            }
        });

    }

    private void startActivity() {
        // BanyouApplication.roomId holds the room currently joined. Only when the target differs
        // are the floating view, live flag, chat room and background music torn down before
        // entering; reopening the same room skips all of that.
        if (BanyouApplication.roomId != roomId) {
            FloatingView.get().remove();
            SPUserUtils.putBoolean("isShowLive", false);
            EventBus.getDefault().post(new ExitChatRoomEvent());
            BackgroundMusicUtils.getInstance(getActivity()).stopBackGroundMusic();
        }
        // The dialog stays up until the subscriber below receives ChatRoomLoadingFinshingEvent.
        EnterChatRoomProgressDialog.show(mProgressDialog, getActivity());
        NewChatRoomGalleryActivity.newStart(getActivity(), roomId);
    }

    @Subscribe
    public void chatRoomLoadingFinshingEvent(ChatRoomLoadingFinshingEvent event) {
        EnterChatRoomProgressDialog.dissmiss(mProgressDialog);
    }

    private void chanceEncounterList() {

        // Sends the current pageIndex with a fixed page size of 10.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        mFindModelView.chanceEncounterList(map);

    }

    /**
     * Example with pageSize 10: a refresh returns 10 items, so pageIndex goes from 1 to 2, the
     * list is replaced and loadMoreComplete allows more. A later page of 4 items is appended,
     * pageIndex becomes 3 and loadMoreEnd stops further requests. A null list is treated as size
     * 0.
     */
    private void setData(boolean isRefresh, List<ChanceEncounterBean.DataBean.ListBean> data) {
        pageIndex++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // Replaces the whole list and re-enables adapter load-more, which an earlier
            // loadMoreEnd may have turned off.
            mFindFriendsAdapter.setNewData(data);
            mFindFriendsAdapter.setEnableLoadMore(true);
        } else {
            if (size > 0) {
                mFindFriendsAdapter.addData(data);
            }
        }
        if (size < pageSize) {
            mFindFriendsAdapter.loadMoreEnd();
        } else {
            mFindFriendsAdapter.loadMoreComplete();
        }
        // Called on both branches so a refresh spinner always stops once data arrives.
        mBinding.refresh.finishRefresh();
        this.isRefresh = false;
    }


    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        chanceEncounterList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging before the request so the response replaces the list rather than appending
        // to it.
        pageIndex = 1;
        isRefresh = true;
        chanceEncounterList();
    }
}
