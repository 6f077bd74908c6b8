/*
 * Runs one search for the word given to newInstance and fills up to three result lists: live
 * rooms, anchors and chat rooms. Each section is made visible only when its list is non-empty. The
 * presenter is built lazily in http() and answers through reSearchResult, addSuccess,
 * cancelSuccess and checkRoomAccess. Follow and unfollow taps, and the result of the user detail
 * screen, both end in setIsFans, which keeps the tapped anchor's follow flag and fan count in step
 * and redraws the anchor list. Tapping a chat room first asks the presenter for access, then
 * either enters the room at once or shows a password dialog.
 */
package com.melvifen.by.mvp.view.fragment.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.utils.ToastUtils;
import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.RoomLockInfo;
import com.p.component_data.bean.SearchResultInfo;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.AnchorListAdapter;
import com.melvifen.by.mvp.adapter.ChatRoomAdapter;
import com.melvifen.by.mvp.adapter.GameLiveListAdapter;
import com.melvifen.by.mvp.contract.ChangeAttentionContract;
import com.melvifen.by.mvp.contract.SearchGlobalContract;
import com.melvifen.by.mvp.presenter.SearchPresenter;
import com.melvifen.by.mvp.view.activity.LiveAudienceActivity;
import com.melvifen.by.mvp.view.activity.UserDetailsActivity;
import com.melvifen.by.mvp.view.design.DividerGridItemDecoration;
import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.mvvm.view.activity.chatroom.NewChatRoomGalleryActivity;
import com.melvifen.by.mvvm.view.dialog.chatroom.DialogSetLockRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultFragment extends BaseFragment implements SearchGlobalContract.SearchGlobalView, AnchorListAdapter.AnchorClickListener, ChatRoomAdapter.ChatRoomClickListener, GameLiveListAdapter.GameLiveClickListener, ChangeAttentionContract.ChangeAttentionView {

    /**
     * Action codes for http(). They share a value with REQUEST_USER_DETAIL, but these are only
     * compared inside http().
     */
    private final int SEARCH_WORD = 1,
                    ADD_ATTENTION = 2,
                    CANCEL_ATTENTION = 3;

    private LinearLayout mLlLive, mLlAnchor, mLlChatRoom;
    private RecyclerView mRvLive, mRvAnchor, mRvChatRoom;

    private SearchPresenter mSearchPresenter;

    private GameLiveListAdapter mGameLiveListAdapter;
    private AnchorListAdapter mAnchorListAdapter;
    private ChatRoomAdapter mChatRoomListAdapter;
    /**
     * The anchor row last tapped. setIsFans edits this object in place, so the adapter shows the
     * change after a refresh.
     */
    private SearchResultInfo.DataBean.UserListBean mAnchorModel;
    /**
     * Sent as followUserId by the follow and unfollow requests.
     */
    private int mAnchorId;

    /**
     * Chat room last tapped, entered by startActivity() once access is granted or the password
     * matches.
     */
    private int roomId;
    /**
     * Latest access result from checkRoomAccess(). The password listener compares against it, and
     * the dialog is only shown from checkRoomAccess after this has been set.
     */
    private RoomLockInfo mRoomLockInfo;
    private DialogSetLockRoom dialogSetLockRoom;

    private final int REQUEST_USER_DETAIL = 1;

    /**
     * The word is kept in the arguments under "word" and read back by http() for each search
     * request.
     */
    public static SearchResultFragment newInstance(String word) {
        Bundle bundle = new Bundle();
        bundle.putString("word", word);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView() {
        mLlLive = (LinearLayout) bindViewById(R.id.search_ll_live);
        mRvLive = (RecyclerView) bindViewById(R.id.live_rv);
        mLlAnchor = (LinearLayout) bindViewById(R.id.search_ll_anchor);
        mRvAnchor = (RecyclerView) bindViewById(R.id.anchor_rv);
        mLlChatRoom = (LinearLayout) bindViewById(R.id.search_ll_chat_room);
        mRvChatRoom = (RecyclerView) bindViewById(R.id.chat_room_rv);

        dialogSetLockRoom = new DialogSetLockRoom(1);
        dialogSetLockRoom.setLockRoomCommitListener(new DialogSetLockRoom.LockRoomCommitListener() {
            // Compares the typed password with the one in the last access result. A match enters
            // roomId; any other input only shows a long toast.
            @Override
            public void getPasswordString(String psw) {
                //输入密码准备进入该房间
                if (mRoomLockInfo.getPassword().equals(psw)) {
                    //密码正确，进入该房间
                    startActivity();
                } else {
                    //密码错误，重试
                    ToastUtils.showToastLong("\u5bc6\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
                }
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        http(SEARCH_WORD);
    }

    /**
     * Creates the presenter on first use and registers this fragment for both search and attention
     * callbacks, then builds the request map for the given action. A code outside the three cases
     * sends nothing.
     */
    private void http(int action) {
        if (mSearchPresenter == null) {
            mSearchPresenter = new SearchPresenter();
            mSearchPresenter.setSearchGlobalView(this);
            mSearchPresenter.setChangeAttentionView(this);
        }
        Map<String, Object> map = new HashMap<>();
        switch (action) {
            case SEARCH_WORD:
                map.put("content", getArguments().getString("word"));
                // mCurrentPage and mPageSize come from BaseFragment. Nothing in this fragment
                // changes them.
                map.put("currentPage", mCurrentPage);
                map.put("pageSize", mPageSize);
                mSearchPresenter.getSearchResult(map);
                break;
            case ADD_ATTENTION:
                map.put("followUserId", mAnchorId);
                mSearchPresenter.addAttention(map);
                break;
            case CANCEL_ATTENTION:
                map.put("followUserId", mAnchorId);
                mSearchPresenter.cancelAttention(map);
                break;
        }
    }

    /**
     * Needs the presenter built by the first http() call in initData(). The answer arrives in
     * checkRoomAccess().
     */
    private void checkRoomLock(int id) {
        mSearchPresenter.checkRoomAccess(id);
    }

    /**
     * 初始化游戏直播列表
     */
    private void bindLiveList(List<SearchResultInfo.DataBean.LiveRoomListBean> data) {
        // Null or empty data leaves the section as it was, so a section shown by an earlier result
        // stays visible.
        if (data == null || data.isEmpty()) {
            return;
        }
        mLlLive.setVisibility(View.VISIBLE);
        List<SearchResultInfo.DataBean.LiveRoomListBean> list = new ArrayList<>(data);
        // The adapter, divider and layout manager are set up only once. Later results go through
        // setNewData, so a second divider decoration is not stacked on the list.
        if (mGameLiveListAdapter == null) {
            mGameLiveListAdapter = new GameLiveListAdapter(mContext, (List) list);
            mGameLiveListAdapter.setGameLiveClickListener(this);
            mRvLive.setAdapter(mGameLiveListAdapter);
            DividerGridItemDecoration decoration = new DividerGridItemDecoration(mContext, ContextCompat.getDrawable(BanyouApplication.getInstance(), R.drawable.shape_rv_decoration_fff));
            mRvLive.addItemDecoration(decoration);
            // Two columns with vertical scrolling turned off, so the grid does not scroll by
            // itself.
            mRvLive.setLayoutManager(new GridLayoutManager(mContext, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        } else {
            mGameLiveListAdapter.setNewData((List) list);
        }
    }

    /**
     * 初始化主播列表
     */
    private void bindAnchorList(List<SearchResultInfo.DataBean.UserListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        mLlAnchor.setVisibility(View.VISIBLE);
        if (mAnchorListAdapter == null) {
            mAnchorListAdapter = new AnchorListAdapter(mContext, data);
            mAnchorListAdapter.setAnchorClickListener(this);
            mRvAnchor.setAdapter(mAnchorListAdapter);
            // Anchors scroll sideways in a single row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvAnchor.setLayoutManager(linearLayoutManager);
        } else {
            mAnchorListAdapter.setNewData(data);
        }
    }

    /**
     * 初始化聊天室列表
     */
    private void bindChatRoom(List<SearchResultInfo.DataBean.ChatRoomListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        mLlChatRoom.setVisibility(View.VISIBLE);
        if (mChatRoomListAdapter == null) {
            mChatRoomListAdapter = new ChatRoomAdapter(getActivity(), data);
            mChatRoomListAdapter.setChatRoomClickListener(this);
            mRvChatRoom.setAdapter(mChatRoomListAdapter);
            DividerGridItemDecoration decoration = new DividerGridItemDecoration(mContext, ContextCompat.getDrawable(BanyouApplication.getInstance(), R.drawable.shape_rv_decoration_fff));
            mRvChatRoom.addItemDecoration(decoration);

            // The same two-column, non-scrolling grid as the live list.
            mRvChatRoom.setLayoutManager(new GridLayoutManager(BanyouApplication.getInstance(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        } else {
            mChatRoomListAdapter.setNewData(data);
        }
    }

    @Override
    public void reSearchResult(SearchResultInfo result) {
        SearchResultInfo.DataBean data = result.getData();
        bindLiveList(data.getLiveRoomList());
        bindAnchorList(data.getUserList());
        bindChatRoom(data.getChatRoomList());
        // The toast appears only when all three lists are null or empty. For example, one anchor
        // and no rooms gives no toast.
        if ((data.getChatRoomList() == null || data.getChatRoomList().isEmpty()) && (data.getLiveRoomList() == null || data.getLiveRoomList().isEmpty()) && (data.getUserList() == null || data.getUserList().isEmpty())) {
            ToastUtils.showToastShort("\u6682\u65e0\u641c\u7d22\u7ed3\u679c");
        }
    }

    @Override
    public void onClickGameLive(int liveId, String liveName) {
        if (isLogin()) {
            LiveAudienceActivity.newStart(mContext, liveId, liveName);
        }
    }

    /**
     * Remembers the row so the follow state returned by UserDetailsActivity can be applied to it
     * in onActivityResult().
     */
    @Override
    public void onClickAnchor(int userId, SearchResultInfo.DataBean.UserListBean modle) {
        mAnchorModel = modle;
        Intent intent = new Intent(mContext, UserDetailsActivity.class);
        intent.putExtra("uid", userId);
        startActivityForResult(intent, REQUEST_USER_DETAIL);
    }

    @Override
    public void onClickWatchAnchor(int userId, SearchResultInfo.DataBean.UserListBean modle) {
        mAnchorId= userId;
        mAnchorModel = modle;
        // isFans 0 means not followed, so a follow request is sent. Any other value sends an
        // unfollow request.
        if (modle.getIsFans() == 0) {
            http(ADD_ATTENTION);
        } else {
            http(CANCEL_ATTENTION);
        }
    }

    @Override
    public void onClickChatRoom(int chatId) {
        // Stored before the login check so that startActivity() opens this room once access is
        // settled.
        roomId = chatId;
        if (isLogin()) {
            checkRoomLock(chatId);
        }
    }

    private void startActivity() {
        NewChatRoomGalleryActivity.newStart(getActivity(), roomId);
    }

    @Override
    public void addSuccess(BaseData result) {
        // Shows a short toast and marks the row followed only when an anchor was tapped and the
        // anchor list exists.
        if (mAnchorModel != null && mAnchorListAdapter != null) {
            ToastUtils.showToastShort("\u5173\u6ce8\u6210\u529f\uff0c\u5e76\u5df2\u8ba2\u9605\u5bf9\u65b9\u52a8\u6001~");
            setIsFans(1);
        }
    }

    @Override
    public void cancelSuccess(BaseData result) {
        // Same as addSuccess, but marks the row as not followed.
        if (mAnchorModel != null && mAnchorListAdapter != null) {
            ToastUtils.showToastShort("\u53d6\u6d88\u5173\u6ce8\u6210\u529f\uff0c\u5e76\u5df2\u8ba2\u9605\u5bf9\u65b9\u52a8\u6001~");
            setIsFans(0);
        }
    }

    @Override
    public void checkRoomAccess(RoomLockInfo result) {
        mRoomLockInfo = result;
        // With access the room opens directly. Otherwise the password dialog is shown and its
        // listener decides.
        if (mRoomLockInfo.isAccess()) {
            //不给弹窗，直接进入
            startActivity();
        } else {
            //没有权限，弹窗
            dialogSetLockRoom.show(getChildFragmentManager());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_USER_DETAIL && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // A missing isFans extra defaults to -1, which setIsFans ignores, as it does any value
            // other than 0 or 1.
            setIsFans(data.getIntExtra("isFans", -1));
        }
    }

    /**
     * Applies a follow flag of 0 or 1 to the remembered anchor row and changes its fan count only
     * when the flag actually changes. For example, with isFans 0 and 10 fans, setIsFans(1) gives
     * 11 fans. A second setIsFans(1) keeps 11, so a server reply and the detail screen result
     * cannot count the same follow twice.
     */
    private void setIsFans(int isFans) {
        if (isFans != 0 && isFans != 1) {
            return;
        }
        if (mAnchorModel == null || mAnchorListAdapter == null) {
            return;
        }
        if (mAnchorModel.getIsFans() != isFans) {
            if (mAnchorModel.getIsFans() == 1) {
                //是关注状态
                mAnchorModel.setFansCount(mAnchorModel.getFansCount() - 1);
            } else {
                mAnchorModel.setFansCount(mAnchorModel.getFansCount() + 1);
            }
        }
        mAnchorModel.setIsFans(isFans);

        // The whole list is refreshed because the row's position is not kept.
        mAnchorListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialogSetLockRoom = null;
    }
}
