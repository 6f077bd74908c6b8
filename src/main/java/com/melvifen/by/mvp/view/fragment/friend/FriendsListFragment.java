/*
 * Shows the user's friends as a paged list and lets them chat with a friend, open a friend's
 * profile or enter the room a friend is in. Paging params go through FriendListPresenter, and its
 * reFriendsList callback feeds bindData, which builds the adapter on the first batch and
 * afterwards replaces or appends rows. Entering a room runs as a chain: confirm dialog, then
 * HomeModelView.checkAccompanyStatus, then the LiveData observer, then possibly
 * presenter.checkRoomAccess, then possibly the password dialog, then startActivity. The
 * child-click handler sets the shared fields friendsListBean and roomId, and the later steps in
 * that chain read them.
 */
package com.melvifen.by.mvp.view.fragment.friend;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.CheckAccompanyStatusBean;
import com.p.component_data.bean.FriendsListInfo;
import com.p.component_data.bean.RoomLockInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.TIMConversationType;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.FriendsListAdapter;
import com.melvifen.by.mvp.contract.GetFriendsListContract;
import com.melvifen.by.mvp.presenter.FriendListPresenter;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.mvvm.modelview.HomeModelView;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsListFragment extends BaseFragment implements GetFriendsListContract.GetFriendsListView {
    private FriendListPresenter mFriendListPresenter;
    private RecyclerView mRecyclerView;
    private FriendsListAdapter mFriendsListAdapter;

    /**
     * Friend whose child view was tapped last, read by startActivity and by the accompany-status
     * observer; null until the first child click.
     */
    FriendsListInfo.DataBean.FriendsListBean friendsListBean;

    /**
     * Request codes for http; only GET_FRIENDS_LIST triggers a request.
     */
    private final int GET_FRIENDS_LIST = 0;
    private final int ADD_FRIEND = 1;

    private DialogSetLockRoom dialogSetLockRoom;
    private RoomLockInfo mRoomLockInfo;
    /**
     * Set first from the tapped friend's room, then overwritten by the room id returned in the
     * accompany status, which is the value startActivity uses.
     */
    private int roomId;
    HomeModelView homeModelView;
    public static FriendsListFragment newInstance() {
        Bundle args = new Bundle();
        FriendsListFragment fragment = new FriendsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_friend_list;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    // Refresh is set up in initView through super.initRefresh.
    @Override
    protected void initRefresh(int i, OnRefreshLoadMoreListener listener) {
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) bindViewById(R.id.mRecyclerView);
        isNeedLoading=true;
        homeModelView=new HomeModelView(getActivity().getApplication());

        super.initRefresh(R.id.layout_refresh, new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more moves to the next page; because the page is no longer 1, bindData
                // appends the result instead of replacing.
                mCurrentPage++;
                http(GET_FRIENDS_LIST);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1, so bindData replaces the whole list.
                mCurrentPage = 1;
                http(GET_FRIENDS_LIST);
            }
        });
        dialogSetLockRoom = new DialogSetLockRoom(1);
        // Compares the typed password with the one from the last checkRoomAccess result; the
        // dialog is only shown after that result was stored non-null.
        dialogSetLockRoom.setLockRoomCommitListener(new DialogSetLockRoom.LockRoomCommitListener() {
            @Override
            public void getPasswordString(String password) {
                if (mRoomLockInfo.getPassword().equals(password)) {
                    startActivity();
                } else {
                    ToastUtils.showToastLong("密码错误，请重试");
                }
            }
        });
        // A non-null room id leads into the room, for logged-in users only: if it equals the
        // stored "roomId" (default -1 when nothing is stored), the lock check is skipped,
        // otherwise the presenter is asked about access. A null room id shows the server message
        // and opens the friend's profile instead.
        homeModelView.getAccompanyStatusBeanMutableLiveData().observe(this, new Observer<CheckAccompanyStatusBean>() {
            @Override
            public void onChanged(CheckAccompanyStatusBean checkAccompanyStatusBean) {
                if(checkAccompanyStatusBean.getData().getRoomId()!=null){
                    roomId=checkAccompanyStatusBean.getData().getRoomId();
                    if (isLogin()) {
                        if (SPUserUtils.getInt("roomId", -1) == roomId) {
                            startActivity();
                        } else {
                            checkRoomLock(roomId);
                        }
                    }
                }else {
                    ToastUtils.showToastLong(checkAccompanyStatusBean.getData().getMsg());
                    UserDetailsActivity.neStart(mContext,friendsListBean.getId());
                }
            }
        });

    }

    /**
     * Relies on roomId and friendsListBean having been set by the room-entry flow first.
     */
    private void startActivity(){
        NewChatRoomGalleryActivity.newStart(getActivity(),roomId,friendsListBean.getId());
    }
    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        http(GET_FRIENDS_LIST);
    }

    /**
     * The presenter is created lazily here; checkRoomLock uses it without this guard, so it
     * depends on initData having already called http.
     */
    private void http(int code) {
        if (mFriendListPresenter == null) {
            mFriendListPresenter = new FriendListPresenter(this);
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("currentPage", mCurrentPage);
        hashMap.put("pageSize", mPageSize);
        if (code == GET_FRIENDS_LIST) {
            mFriendListPresenter.getFriendsList(hashMap);
        }
    }

    private void bindData(List<FriendsListInfo.DataBean.FriendsListBean> data) {

        // Listeners are attached once, on the first batch; later batches only replace the data
        // (page 1) or append to it.
        if (mFriendsListAdapter == null) {
            mFriendsListAdapter = new FriendsListAdapter(mContext, data);
            mRecyclerView.setAdapter(mFriendsListAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mFriendsListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // A local variable, so a plain row tap does not change the friendsListBean field
                // that the room flow uses.
                FriendsListInfo.DataBean.FriendsListBean friendsListBean = (FriendsListInfo.DataBean.FriendsListBean) adapter.getItem(position);
                ChatActivity.newStart(mContext, TIMConversationType.C2C, String.valueOf(friendsListBean.getId()), friendsListBean.getNickname());
            });
            mFriendsListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Stored in the field because the confirm dialog, the observer and startActivity
                // all read it later.
                friendsListBean = (FriendsListInfo.DataBean.FriendsListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.friend_head:
                        UserDetailsActivity.neStart(mContext, friendsListBean.getId());
                        break;
                    case R.id.in_room_tv_two_ll:
                        roomId=friendsListBean.getRoomId();
                        showConfirmDialog("提示", "是否立即进入房间?", "取消", "确认", new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void confirm() {
                                 // The result is not returned here; it arrives through the
                                 // LiveData observer registered in initView.
                                 homeModelView.checkAccompanyStatus(friendsListBean.getId(),0);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        break;
                }
            });
        } else {
            if (mCurrentPage == 1) {
                mFriendsListAdapter.setNewData(data);
            } else {
                mFriendsListAdapter.addData(data);
            }
        }
    }

    private void checkRoomLock(int roomId) {
        mFriendListPresenter.checkRoomAccess(roomId);
    }

    @Override
    public void checkRoomAccess(RoomLockInfo roomLockInfo) {
        mRoomLockInfo = roomLockInfo;
        if (mRoomLockInfo != null) {
            if (mRoomLockInfo.isAccess()) {
                startActivity();
            } else {
                dialogSetLockRoom.show(getChildFragmentManager());
            }
        }
    }

    @Override
    public void reFriendsList(FriendsListInfo friendsListInfo) {
        finishRefresh();
        if (friendsListInfo != null) {
            // finishLoadMore receives true only for a full page: with mPageSize 10, 10 items gives
            // true and 7 gives false.
            List mList = new ArrayList(friendsListInfo.getData().getList());
            finishLoadMore(!mList.isEmpty() && mList.size() == mPageSize);
            if(isHaveData(mList)) bindData(friendsListInfo.getData().getList());
            // The list is visible only when an adapter exists and holds at least one row;
            // otherwise it is hidden.
            mRecyclerView.setVisibility(mFriendsListAdapter != null ? mFriendsListAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE : View.GONE);
        }
    }

    @Override
    public void errorData() {
        finishRefresh();
    }

    /**
     * Builds the confirm dialog and shows it through the child fragment manager, so the dialog is
     * tied to this fragment.
     */
    private void showConfirmDialog(String title,String content,String cancelText,String confirmText,ConfirmDialog.ConfirmCallback confirmCallback){
        ConfirmDialog.with(mContext)
                .setConfirmCallback(confirmCallback)
                .setTitle(title)
                .setContent(content)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .initDialog()
                .show(getChildFragmentManager());
    }
}
