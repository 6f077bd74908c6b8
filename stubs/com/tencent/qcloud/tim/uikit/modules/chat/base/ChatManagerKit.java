// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): the logic
// of one chat (C2C or group, from its ChatInfo) over the IM stand-in: loads its messages a page at
// a time into a ChatProvider (marking them read), sends messages and takes in the ones that arrive.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatManagerKit {
    protected static final String TAG = "ChatManagerKit";
    protected static final int MSG_PAGE_COUNT = 20;
    private static final int ERR_NO_CHAT = 6017;

    protected ChatInfo mCurrentChatInfo;
    protected ChatProvider mCurrentProvider;
    protected boolean mIsLoading;
    protected boolean mIsMore = true;

    /** Switches to chat info, with a new, empty message list. */
    public void setCurrentChatInfo(ChatInfo info) {
        mCurrentChatInfo = info;
        mCurrentProvider = new ChatProvider();
        mIsMore = true;
        mIsLoading = false;
    }

    public ChatProvider getChatProvider() {
        return mCurrentProvider;
    }

    /** Whether older messages may still be loaded. */
    public boolean isMore() {
        return mIsMore;
    }

    protected boolean isGroup() {
        return mCurrentChatInfo != null && mCurrentChatInfo.getType() == TIMConversationType.Group;
    }

    protected TIMConversation conversation() {
        return TIMManager.getInstance().getConversation(
                isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, mCurrentChatInfo.getId());
    }

    /**
     * Loads the page of messages before lastMessage (the latest page when it is null) into the
     * provider, marks the chat read and gives the provider to callBack.
     */
    public void loadChatMessages(final MessageInfo lastMessage, final IUIKitCallBack callBack) {
        if (mCurrentChatInfo == null) {
            if (callBack != null) callBack.onError(TAG, ERR_NO_CHAT, "no current chat");
            return;
        }
        if (mIsLoading) return;
        mIsLoading = true;
        final ChatProvider provider = mCurrentProvider;
        final boolean group = isGroup();
        final TIMConversation conversation = conversation();
        conversation.getMessage(MSG_PAGE_COUNT, lastMessage == null ? null : lastMessage.getTIMMessage(),
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        if (provider == mCurrentProvider) mIsLoading = false;
                        if (callBack != null) callBack.onError(TAG, code, desc);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {
                        if (provider == mCurrentProvider) {
                            mIsLoading = false;
                            mIsMore = timMessages.size() >= MSG_PAGE_COUNT;
                        }
                        List<TIMMessage> ordered = new ArrayList<>(timMessages);
                        Collections.reverse(ordered);
                        List<MessageInfo> infos = MessageInfoUtil.TIMMessages2MessageInfos(ordered, group);
                        provider.addMessageList(infos, lastMessage != null);
                        conversation.setReadMessage(null, null);
                        if (callBack != null) callBack.onSuccess(provider);
                    }
                });
    }

    /** Sends message to the current chat; it shows at once and its status follows the send. */
    public void sendMessage(final MessageInfo message, boolean retry, final IUIKitCallBack callBack) {
        if (mCurrentChatInfo == null || message == null || message.getTIMMessage() == null) {
            if (callBack != null) callBack.onError(TAG, ERR_NO_CHAT, "no current chat or message");
            return;
        }
        final ChatProvider provider = mCurrentProvider;
        message.setSelf(true);
        message.setRead(true);
        message.setGroup(isGroup());
        message.setFromUser(TIMManager.getInstance().getLoginUser());
        message.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (retry && provider.indexOf(message.getTIMMessage()) >= 0) {
            provider.updateMessageInfo(message);
        } else {
            provider.addMessageInfo(message);
        }
        conversation().sendMessage(message.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                provider.updateMessageInfo(message);
                if (callBack != null) callBack.onError(TAG, code, desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                message.setMsgTime(timMessage.timestamp());
                provider.updateMessageInfo(message);
                if (callBack != null) callBack.onSuccess(provider);
            }
        });
    }

    /** Takes in a message stored by the IM server when it belongs to the current chat. */
    public void onReceiveMessage(TIMMessage msg) {
        if (mCurrentChatInfo == null || msg == null) return;
        TIMConversation c = msg.getConversation();
        if (c == null || !c.equals(conversation())) return;
        if (mCurrentProvider.indexOf(msg) >= 0) return;
        MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(msg, isGroup());
        if (info == null) return;
        mCurrentProvider.addMessageInfo(info);
        if (!msg.isSelf()) c.setReadMessage(msg, null);
    }

    /** Leaves the chat. */
    public void destroyChat() {
        mCurrentChatInfo = null;
        mCurrentProvider = null;
        mIsLoading = false;
        mIsMore = true;
    }
}
