// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): the
// chat screen's body, built in code: title bar, message list and input bar. setChatInfo loads the
// chat's latest messages (and older ones when the list is scrolled to the top); messages that
// arrive for the chat, or that the user sends from elsewhere, show up as they are stored.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

public class ChatLayout extends LinearLayout {
    private TitleBarLayout mTitleBar;
    private MessageLayout mMessageLayout;
    private InputLayout mInputLayout;
    private final ChatManagerKit mManager = new ChatManagerKit();
    private ChatInfo mChatInfo;

    private final IMCore.Observer mObserver = new IMCore.Observer() {
        @Override
        public void onMessage(TIMMessage msg, boolean received) {
            if (mChatInfo != null) mManager.onReceiveMessage(msg);
        }
    };

    public ChatLayout(Context context) {
        super(context);
        init(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMessageLayout = new MessageLayout(context);
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mInputLayout = new InputLayout(context);
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Back closes the screen, the input bar sends to this chat, scrolling up loads older messages. */
    public void initDefault() {
        mTitleBar.setOnLeftClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        mInputLayout.setMessageHandler(msg -> sendMessage(msg, false));
        mMessageLayout.setLoadMoreMessageHandler(this::loadMoreMessages);
    }

    /** Opens the chat: title, then its latest messages. */
    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        if (chatInfo == null) return;
        mTitleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        mManager.setCurrentChatInfo(chatInfo);
        mMessageLayout.setProvider(mManager.getChatProvider());
        IMCore.get().addObserver(mObserver);
        mManager.loadChatMessages(null, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                mMessageLayout.scrollToEnd();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage("加载消息失败: " + errMsg);
            }
        });
    }

    private void loadMoreMessages() {
        if (mChatInfo == null || !mManager.isMore() || mManager.getChatProvider() == null) return;
        List<MessageInfo> shown = mManager.getChatProvider().getDataSource();
        if (shown.isEmpty()) return;
        mManager.loadChatMessages(shown.get(0), null);
    }

    /** Sends message to this chat; it shows at once, marked while sending and when it fails. */
    public void sendMessage(MessageInfo message, boolean retry) {
        if (mChatInfo == null || message == null) return;
        mManager.sendMessage(message, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                mMessageLayout.scrollToEnd();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("发送失败: " + errCode + ", " + errMsg);
            }
        });
    }

    /** Leaves the chat: stops following its messages. */
    public void exitChat() {
        IMCore.get().removeObserver(mObserver);
        mManager.destroyChat();
        mChatInfo = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mChatInfo != null) IMCore.get().addObserver(mObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IMCore.get().removeObserver(mObserver);
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }
}
