/*
 * Shows one room type's chat rooms in a two-column grid, loading the first 100 rooms of that type.
 * A tapped room id arrives through the adapter's LiveData. For a logged-in user, a room that
 * matches the stored "roomId" is entered directly; otherwise an access check runs. The check's
 * result either enters the room or opens a password dialog, and the input is compared with the
 * returned password. Entering a different room first tears down the current one, then shows a
 * progress dialog until ChatRoomLoadingFinshingEvent arrives.
 */
package com.melvifen.by.mvvm.view.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.ChatRoomListInfo;
import com.p.component_data.bean.RoomLockInfo;
import com.melvifen.by.R;
import com.melvifen.by.databinding.FragmentFindChatRoomItemBinding;
import com.melvifen.by.mvvm.adapter.FindChatItemAdapter;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FindChatRoomItemFragment extends MyBaseFragment {
    private FragmentFindChatRoomItemBinding mBinding;
    private FindChatItemAdapter mAdapter;
    private ChatRoomItemLiveModelView mChatRoomItemLiveModelView;
    private RoomLockInfo mRoomLockInfo;
    private DialogSetLockRoom dialogSetLockRoom;
    /**
     * Stays -1 until onCreateView reads "roomType" from the arguments.
     */
    private int mRoomType = -1;
    /**
     * The most recently tapped room; the tap observer, the access observer and startActivity all
     * read it.
     */
    private int roomid;
    private EnterChatRoomProgressDialog mProgressDialog;

    /**
     * The values go into the arguments Bundle so that getArguments can return them when the
     * fragment is recreated.
     */
    public static FindChatRoomItemFragment newInstance(int type, int position) {
        Bundle args = new Bundle();
        args.putInt("roomType", type);
        args.putInt("position", position);
        FindChatRoomItemFragment currentFragment = new FindChatRoomItemFragment();
        currentFragment.setArguments(args);
        return currentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = (FragmentFindChatRoomItemBinding) getDataBinding(R.layout.fragment_find_chat_room_item);
        mRoomType = getArguments().getInt("roomType");
        int position = getArguments().getInt("position");

        ((FindAroundFragment) getParentFragment()).mBinding.viewpager.setViewPosition(mBinding.getRoot(), position);
        mAdapter = new FindChatItemAdapter(R.layout.item_chat_room, new ArrayList<>());
        mAdapter.setRoomtype(mRoomType);
        mProgressDialog = new EnterChatRoomProgressDialog(getActivity());

        mBinding.rvList.setAdapter(mAdapter);
        mBinding.rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mChatRoomItemLiveModelView = new ChatRoomItemLiveModelView(getActivity().getApplication());
        mChatRoomItemLiveModelView.getChatRoomListInfoMutableLiveData().observe(this, new Observer<ChatRoomListInfo>() {
            @Override
            public void onChanged(ChatRoomListInfo chatRoomListInfo) {
                // Each reply replaces the whole grid with that response's hosts.
                mAdapter.setNewData(chatRoomListInfo.getData().getChatHosts());
            }
        });


        dialogSetLockRoom = new DialogSetLockRoom(1);
        dialogSetLockRoom.setLockRoomCommitListener(new DialogSetLockRoom.LockRoomCommitListener() {
            @Override
            public void getPasswordString(String result) {
                // mRoomLockInfo was set by the access observer just before the dialog was opened,
                // so it holds the password for the tapped room.
                if (mRoomLockInfo.getPassword().equals(result)) {
                    startActivity();
                } else {
                    ToastUtils.showToastLong("密码错误，请重试");
                }
            }
        });

        mAdapter.getRoomId().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer roomId) {
                roomid = roomId;
                // When the user is not logged in, the tap does nothing here.
                if (isLogin()) {
                    // A stored "roomId" equal to the tapped one means that room is already joined,
                    // so the lock check is skipped; -1 is used when no room is stored.
                    if (SPUserUtils.getInt("roomId", -1) == roomid) {
                        startActivity();
                    } else {
                        checkRoomLock();
                    }
                }
            }
        });

        mChatRoomItemLiveModelView.getCheckRoomAccessMutableLiveData().observe(this, new Observer<RoomLockInfo>() {
            @Override
            public void onChanged(RoomLockInfo roomLockInfo) {
                mRoomLockInfo = roomLockInfo;
                // Rooms the server grants access to open without asking for a password.
                if (mRoomLockInfo.isAccess()) {
                    startActivity();
                } else {
                    dialogSetLockRoom.show(getChildFragmentManager());
                }
            }
        });

        getData();

        return mBinding.getRoot();
    }

    private void checkRoomLock() {
        mChatRoomItemLiveModelView.checkRoomAccess(roomid);
    }

    @Subscribe
    public void chatRoomLoadingFinshingEvent(ChatRoomLoadingFinshingEvent chatRoomLoadingFinshingEvent) {
        // Closes the progress dialog opened by startActivity once the room reports that it has
        // loaded.
        EnterChatRoomProgressDialog.dissmiss(mProgressDialog);
    }

    private void startActivity() {
        // Switching rooms first removes the floating view, clears "isShowLive", posts
        // ExitChatRoomEvent and stops the background music.
        if (SPUserUtils.getInt("roomId", -1) != roomid) {
            FloatingView.get().remove();
            SPUserUtils.putBoolean("isShowLive", false);
            ExitChatRoomEvent exitChatRoomEvent = new ExitChatRoomEvent();
            EventBus.getDefault().post(exitChatRoomEvent);
            BackgroundMusicUtils.getInstance(getActivity()).stopBackGroundMusic();
        }
        // The progress dialog is shown before the room activity starts, and stays open until the
        // loading event arrives.
        EnterChatRoomProgressDialog.show(mProgressDialog, getActivity());
        NewChatRoomGalleryActivity.newStart(getActivity(), roomid);
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        // Always requests page 1 with 100 rooms; "type" is sent as the string "1", while roomtype
        // comes from the arguments.
        params.put("currentPage", 1);
        params.put("pageSize", 100);
        params.put("type", "1");
        params.put("roomtype", mRoomType);
        mChatRoomItemLiveModelView.getChatRoomList(params);
    }
}
