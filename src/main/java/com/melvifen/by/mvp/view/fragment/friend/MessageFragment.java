/*
 * Shows the signed-in user's one-to-one IM conversations as two lists, peer chats and official
 * notices, and keeps them current. getList pages through the SDK's conversation list, using first
 * as the next sequence. updateConversation merges each page into uiConvList, sorts it, splits it
 * into mFriendConversations and mOfficeConversations by ID length, and pushes both lists into
 * their adapters. Resume, pull-to-refresh, login, an unread NewMessageEvent and a failed delete
 * all restart from sequence 0, while load more continues from the last saved sequence. A tap opens
 * a chat or notice screen, and a long press deletes a conversation locally and then on the server.
 */
package com.melvifen.by.mvp.view.fragment.friend;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.nicedialog.ConfirmDialog;
import com.p.component_base.utils.DisplayUtil;
import com.p.component_data.event.LoginEvent;
import com.p.component_data.event.NewMessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.MessageListAdapter;
import com.melvifen.by.mvp.view.activity.ChatActivity;
import com.melvifen.by.mvp.view.activity.InteractiveMsgActivity;
import com.melvifen.by.mvp.view.activity.SystemInfoActivity;
import com.melvifen.by.mvvm.base.BaseFragment;
import com.melvifen.by.mvvm.utils.StringUtils;
import com.melvifen.by.mvvm.view.activity.SystemMsg.GuildMsgActivity;
import com.melvifen.by.mvvm.view.activity.chatMsg.AppCustomerHelperActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class MessageFragment extends BaseFragment {

    private RecyclerView mFriendRv;
    private RecyclerView mOfficeRv;
    /**
     * Each adapter is built over the list field it shows, so those lists must be created before
     * initFriendMsg and initOfficeMsg run; updateConversation also hands the lists over again with
     * setNewData.
     */
    private MessageListAdapter mFriendMsgAdapter;
    private MessageListAdapter mOfficeMsgAdapter;
    private List<V2TIMConversation> mFriendConversations;//好友消息
    private List<V2TIMConversation> mOfficeConversations;//官方消息
    private ConversationListLayout mConversationListLayout;
    private ConversationLayout mConversationLayout;
    /**
     * Running set of every C2C conversation seen, merged by conversation ID across pages and
     * change callbacks. Unlike the two display lists it is not cleared when paging restarts at
     * sequence 0, and entries leave it only through deleteConfirm.
     */
    private List<V2TIMConversation> uiConvList = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private boolean isFresh;
    /**
     * Second underscore-separated part of each conversation ID added to the matching list;
     * deleteConfirm uses these to decide which list a deleted conversation belongs to.
     */
    private List<String> friendPeers;
    private List<String> officePeers;
    /**
     * Sequence passed to getConversationList. A value of 0 asks for the first page and also tells
     * updateConversation to clear the display lists; after an unfinished page it holds the SDK's
     * next sequence.
     */
    private long first = 0;
    /**
     * Page size sent with each getConversationList request.
     */
    private int countNum = 20;
    /**
     * Kept so initData can remove an older listener before adding a new one, and so onDestroy can
     * unregister it.
     */
    private IMEventListener mIMEventListener;
    /**
     * Set when the view is made: the first page that answers after it posts the unread flag once.
     * Only once, because a flag above 0 makes onEvent load the list again.
     */
    private boolean checkUnReadOnLoad;

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();

        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page, which clears and rebuilds both
        // display lists.
        first = 0;
        getList();
    }

    @Override
    protected void initView() {
        mFriendRv = bindViewById(R.id.msg_rv);
        mOfficeRv = bindViewById(R.id.office_msg_rv);
        SmartRefreshLayout smartRefreshLayout = bindViewById(R.id.refresh);
        mConversationLayout = bindViewById(R.id.conversation_layout);
        mConversationListLayout = mConversationLayout.getConversationList();
        this.smartRefreshLayout = smartRefreshLayout;
        mConversationLayout.initDefault();
        mConversationListLayout.setItemAvatarRadius(DisplayUtil.dp2px(mContext, 8));
        mConversationLayout.getTitleBar().setVisibility(View.GONE);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override

            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Continues from the sequence saved by the last successful page, without resetting
                // first.
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                first = 0;
                getList();
            }
        });
        // These lists must exist before initFriendMsg and initOfficeMsg build the adapters over
        // them.
        mFriendConversations = new ArrayList<>();
        mOfficeConversations = new ArrayList<>();
        friendPeers = new ArrayList<>();
        officePeers = new ArrayList<>();

        initFriendMsg();
        initOfficeMsg();
        // getList returns before the SDK responds, so the unread flag is posted from its answer,
        // once the lists are filled.
        checkUnReadOnLoad = true;
        getList();
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        // Only a logged-in user gets an IM listener, and removing the old one first keeps repeated
        // calls from stacking listeners.
        if (isLogin) {
            if (mIMEventListener != null) {
                TUIKit.removeIMEventListener(mIMEventListener);
            }
            mIMEventListener = new IMEventListener() {
                @Override
                public void onNewMessages(List<TIMMessage> msgs) throws JSONException {
                    super.onNewMessages(msgs);
                    for (TIMMessage msg : msgs) {
                        Log.e("onNewMessagesDGDFG", msg.toString());
                    }
                    // New messages only refresh the empty-state views here; list contents change
                    // through the conversation listener that getList registers.
                    emptyCheck();
                }
            };
            TUIKit.addIMEventListener(mIMEventListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters and drops the listener so a later initData starts without an old one.
        if (mIMEventListener != null) {
            TUIKit.removeIMEventListener(mIMEventListener);
            mIMEventListener = null;
        }
    }

    /**
     * Registers a conversation listener on the SDK again on every call, then requests one page of
     * conversations starting at first. Results arrive asynchronously in the callbacks, which merge
     * the page, stop the refresh spinners and store the next sequence.
     */
    private void getList() {
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                super.onNewConversation(conversationList);
                Log.e("onNewMessagesDGDFG", "onNewConversation");
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                super.onConversationChanged(conversationList);
                // Only the first changed conversation is checked. If it is a C2C chat whose last
                // message is unread, the whole changed list is merged; otherwise nothing updates.
                // The call uses the current first, which is nonzero after paging, so the display
                // lists are merged into rather than cleared.
                V2TIMConversation v2TIMConversation = conversationList.get(0);
                if (v2TIMConversation.getType() == TIMConversationType.C2C.value()) {//单聊的话直接加载
                    if (v2TIMConversation.getLastMessage() != null && !v2TIMConversation.getLastMessage().isRead()) {
                        updateConversation(conversationList, true);
                    }
                }
            }
        });
        V2TIMManager.getConversationManager().getConversationList(first, countNum, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                // updateConversation runs while first still holds this request's sequence, so a
                // first-page answer clears the display lists before merging; first only moves
                // forward further down.
                updateConversation(v2TIMConversationResult.getConversationList(), true);
                if (checkUnReadOnLoad) {
                    checkUnReadOnLoad = false;
                    checkUnRead();
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // When isFinished reports no more pages, load more is turned off; otherwise the
                // next sequence is saved for onLoadMore.
                if (!v2TIMConversationResult.isFinished()) {
                    first = v2TIMConversationResult.getNextSeq();
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(int i, String s) {
                // Spinners are stopped on failure too, and first stays unchanged so the same page
                // can be retried.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                ToastUtil.toastShortMessage(s);
            }
        });
    }

    /**
     * Merges conversations into uiConvList and sorts it when isSort is set. It then rebuilds the
     * friend and office lists from uiConvList and refreshes both adapters and the empty views.
     * Every call shown passes true for isSort.
     */
    private void updateConversation(List<V2TIMConversation> conversationList, boolean isSort) {
        // A page fetched from sequence 0 starts the display lists over; uiConvList itself is kept
        // and split again below.
        if (first == 0) {
            mFriendConversations.clear();
            mOfficeConversations.clear();
            friendPeers.clear();
            officePeers.clear();
        }
        for (int j = 0; j < conversationList.size(); j++) {
            V2TIMConversation conversation = conversationList.get(j);
            // Only C2C conversations are kept and other types are skipped. A known ID replaces its
            // entry in place, and a new ID is appended.
            if (conversation.getType() == TIMConversationType.C2C.value()) {
                boolean isP = false;
                for (int i = 0; i < uiConvList.size(); i++) {
                    V2TIMConversation uiConv = uiConvList.get(i);
                    if (uiConv.getConversationID().equals(conversation.getConversationID())) {
                        isP = true;
                        Log.e("onNewMessagesDGDFG", "mFriendConversations--" + "uiConv" + "-" + uiConv.getUnreadCount());
                        uiConvList.set(i, conversation);
                        break;
                    }
                }
                if (!isP) {
                    uiConvList.add(conversation);
                }
                continue;
            }
        }

        if (isSort) {
            // Conversations with no last message sort ahead of all others, and the rest come
            // newest first. For example, timestamps 100 and 200 give compare = Long.compare(200,
            // 100) = 1, so the conversation at 200 comes first.
            Collections.sort(uiConvList, new Comparator<V2TIMConversation>() {
                @Override
                public int compare(V2TIMConversation lhs, V2TIMConversation rhs) {
                    if (lhs.getLastMessage() == null && rhs.getLastMessage() == null) {
                        return 0;
                    } else if (lhs.getLastMessage() == null) {
                        return -1;
                    } else if (rhs.getLastMessage() == null) {
                        return 1;
                    } else {
                        return Long.compare(rhs.getLastMessage().getTimestamp(), lhs.getLastMessage().getTimestamp());
                    }
                }
            });
        }

        for (int i = 0; i < uiConvList.size(); i++) {
            V2TIMConversation conversation = uiConvList.get(i);
            // IDs longer than five characters go to the friend list, and shorter or equal ones go
            // to the office list. For example, "ab_3" has length 4, so it is official and its peer
            // is "3". Both branches expect every ID to contain an underscore, since they take the
            // second part of the split.
            if (conversation.getConversationID().length() > 5) {
                boolean isP = false;
                for (int j = 0; j < mFriendConversations.size(); j++) {
                    V2TIMConversation item = mFriendConversations.get(j);
                    if (item.getConversationID().equals(conversation.getConversationID())) {
                        isP = true;
                        Log.e("onNewMessagesDGDFG", "mFriendConversations---" + conversation.getUnreadCount());
                        mFriendConversations.set(j, conversation);
                        break;
                    }
                }
                if (!isP) {
                    mFriendConversations.add(conversation);
                    String[] split = conversation.getConversationID().split("_");
                    friendPeers.add(split[1]);
                }
            } else {//公告消息
                boolean isP = false;
                for (int j = 0; j < mOfficeConversations.size(); j++) {
                    V2TIMConversation item = mOfficeConversations.get(j);
                    if (item.getConversationID().equals(conversation.getConversationID())) {
                        isP = true;
                        mOfficeConversations.set(j, conversation);
                        break;
                    }
                }
                if (!isP) {
                    mOfficeConversations.add(conversation);
                    String[] split = conversation.getConversationID().split("_");
                    officePeers.add(split[1]);
                }
            }
        }
        for (int i = 0; i < mFriendConversations.size(); i++) {
            V2TIMConversation item = mFriendConversations.get(i);
            Log.e("onNewMessagesDGDFG", "mFriendConversations" + item.getUnreadCount());
        }
        // Drops conversations with no last message, a zero timestamp or the ID "8" from the
        // display lists only; uiConvList keeps them, so they are split again on the next update.
        for (Iterator<V2TIMConversation> it = mFriendConversations.iterator(); it.hasNext(); ) {//移除不合理会话
            V2TIMConversation item = it.next();
            if (item.getLastMessage() == null || item.getLastMessage().getTimestamp() == 0 || "8".equals(item.getConversationID())) {
                it.remove();
            }
        }
        for (Iterator<V2TIMConversation> it = mOfficeConversations.iterator(); it.hasNext(); ) {//移除不合理会话
            V2TIMConversation item = it.next();
            if (item.getLastMessage() == null || item.getLastMessage().getTimestamp() == 0 || "8".equals(item.getConversationID())) {
                it.remove();
            }
        }
        // Both adapters get the filtered lists, then emptyCheck sets the views from the adapters'
        // new contents.
        mFriendMsgAdapter.setNewData(mFriendConversations);
        mOfficeMsgAdapter.setNewData(mOfficeConversations);
        emptyCheck();
    }

    /**
     * Deletes on the server only. deleteConfirm has already updated the local lists before this
     * runs, and a failure reloads the list from the first page.
     */
    private void deleteConversation(V2TIMConversation item) {
        V2TIMManager.getConversationManager().deleteConversation(item.getConversationID(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.toastShortMessage("删除成功");
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
                // Resetting first makes the reload start at the first page, whose answer brings
                // back the conversation that was already removed locally.
                first = 0;
                getList();
            }
        });
    }

    /**
     * Shows the divider only when official notices exist, and swaps the content for the empty view
     * when both adapters are empty; showEmpty and showSuccess come from BaseFragment.
     */
    private void emptyCheck() {
        if (mOfficeMsgAdapter.getData().size() > 0) {
            bindViewById(R.id.line_view).setVisibility(View.VISIBLE);
        } else {
            bindViewById(R.id.line_view).setVisibility(View.GONE);
        }

        if (mFriendMsgAdapter.getItemCount() == 0 && mOfficeMsgAdapter.getItemCount() == 0) {
            showEmpty();
            bindViewById(R.id.content_data_ll).setVisibility(View.GONE);
            bindViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        } else {
            bindViewById(R.id.content_data_ll).setVisibility(View.VISIBLE);
            bindViewById(R.id.empty_view).setVisibility(View.GONE);
            showSuccess();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected boolean attachToRoot() {
        return false;
    }

    private void initFriendMsg() {
        mFriendMsgAdapter = new MessageListAdapter(mContext, mFriendConversations);
        mFriendRv.setAdapter(mFriendMsgAdapter);
        mFriendRv.setLayoutManager(new LinearLayoutManager(mContext));
        mFriendMsgAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The peer user ID is the second underscore-separated part of the conversation ID. If
            // a profile is found, its nickname passed through StringUtils.stringSub with 7 becomes
            // the title; otherwise an empty title is used.
            String userName = mFriendMsgAdapter.getItem(position).getConversationID();
            String[] split = userName.split("_");
            String userId = split[1];
            TIMUserProfile timUserProfile = TIMFriendshipManager.getInstance().queryUserProfile(userId);
            if (timUserProfile != null) {
                ChatActivity.newStart(mContext, TIMConversationType.C2C, userId, StringUtils.stringSub(timUserProfile.getNickName(), 7));
            } else {
                ChatActivity.newStart(mContext, TIMConversationType.C2C, userId, "");
            }
        });
        mFriendMsgAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Returning true consumes the long press, and nothing is deleted until the confirm
            // dialog is accepted.
            V2TIMConversation v2TIMConversation = (V2TIMConversation) adapter.getItem(position);
            String userIdStr = v2TIMConversation.getConversationID();
            String[] split = userIdStr.split("_");
            String userId = split[1];
            deleteConfirm(v2TIMConversation, userId);
            return true;
        });
    }

    private void initOfficeMsg() {
        mOfficeMsgAdapter = new MessageListAdapter(mContext, mOfficeConversations);
        mOfficeRv.setAdapter(mOfficeMsgAdapter);
        mOfficeRv.setLayoutManager(new LinearLayoutManager(mContext));
        mOfficeMsgAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The second part of the ID picks the screen: "3", "5" and "6" have their own
            // activities, and any other value opens the interactive-message screen. That part is
            // also passed as "id".
            String userId = mOfficeMsgAdapter.getItem(position).getConversationID();
            String[] split = userId.split("_");
            String type = split[1];
            Intent intent;
            if ("3".equals(type)) {//系统消息
                intent = new Intent(getContext(), SystemInfoActivity.class);
            } else if ("5".equals(type)) {
                intent = new Intent(getContext(), AppCustomerHelperActivity.class);
            } else if ("6".equals(type)) {
                intent = new Intent(getContext(), GuildMsgActivity.class);
            } else {//互动消息
                intent = new Intent(getContext(), InteractiveMsgActivity.class);
            }
            intent.putExtra("id", type);

            TIMUserProfile name = TIMFriendshipManager.getInstance().queryUserProfile(type);
            if (name != null) {
                intent.putExtra("nickName", name.getNickName());
            } else {
                intent.putExtra("nickName", "");
            }
            // Runs after the profile lookup, so "5" always carries the app helper string as its
            // nickname.
            if ("5".equals(type)) {
                intent.putExtra("nickName", getString(R.string.appHelper));
            }
            startActivity(intent);
        });
    }

    /**
     * Asks for confirmation, then removes the conversation locally before deleting it on the
     * server. userId picks the list, checking friend peers first and then official ones; if
     * neither holds it, only uiConvList changes.
     */
    private void deleteConfirm(V2TIMConversation conversation, String userId) {
        ConfirmDialog.with(mContext).setConfirmCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void confirm() {
                // Removes every uiConvList entry with this ID, so the next merge does not bring it
                // back from the local list.
                for (Iterator<V2TIMConversation> it = uiConvList.iterator(); it.hasNext(); ) {
                    if (it.next().getConversationID().equals(conversation.getConversationID())) {
                        it.remove();
                    }
                }
                if (friendPeers.contains(userId)) {
                    friendPeers.remove(userId);
                    mFriendConversations.remove(conversation);
                    mFriendMsgAdapter.notifyDataSetChanged();
                } else if (officePeers.contains(userId)) {
                    officePeers.remove(userId);
                    mOfficeConversations.remove(conversation);
                    mOfficeMsgAdapter.notifyDataSetChanged();
                }
                deleteConversation(conversation);
                emptyCheck();
            }

            @Override
            public void cancel() {
            }
        }).setTitle("提示").setContent("确定删除该条会话?").setCancelText("取消").setConfirmText("确定").initDialog().show(getFragmentManager());
    }

    /**
     * Posts a Friend NewMessageEvent with a count of 1 if any friend or office conversation has
     * unread messages, and 0 otherwise. The office list is checked only when no friend
     * conversation is unread.
     */
    private void checkUnRead() {
        int mNewFriendCount = 0;

        for (int i = 0; i < mFriendConversations.size(); i++) {
            if (mFriendConversations.get(i).getUnreadCount() > 0) {
                mNewFriendCount = 1;
                break;
            }
        }
        if (mNewFriendCount < 1) {
            for (int i = 0; i < mOfficeConversations.size(); i++) {
                if (mOfficeConversations.get(i).getUnreadCount() > 0) {
                    mNewFriendCount = 1;
                    break;
                }
            }
        }
        EventBus.getDefault().post(new NewMessageEvent(NewMessageEvent.type.Friend, mNewFriendCount));
    }

    @Subscribe
    public void onEvent(NewMessageEvent event) {
        NewMessageEvent.type mType = event.mType;
        long unRead = event.unRead;
        if (mType == NewMessageEvent.type.Friend) {
            // Only a Friend event with an unread count above 0 reloads from the first page, so a
            // count of 0 is ignored.
            if (unRead > 0) {
                first = 0;
                getList();
            }
        }

    }

    @Subscribe
    public void loginEvent(LoginEvent event) {
        LoginEvent.loginType mLoginType = event.mLoginType;
        // A login reloads from the first page, and other login types are ignored.
        if (LoginEvent.loginType.login == mLoginType) {
            first = 0;
            getList();
        }
    }

    private void screenMsg(TIMMessage msg) {
    }
}
