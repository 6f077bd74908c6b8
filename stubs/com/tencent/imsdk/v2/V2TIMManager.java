// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2.V2TIMManager, V2TIM* API): init, login,
// joining and quitting groups and the conversation and offline-push managers, over the in-memory IM
// server (IMCore) that the old TIM* API shares. It turns the server's conversation events into the
// conversation listener's calls. Callbacks and listeners run on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;

import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversation;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    static {
        IMCore.get().addObserver(new Dispatcher());
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    private V2TIMManager() {
    }

    // ---- callbacks on the main thread --------------------------------------------------------

    static void ok(final V2TIMCallback cb) {
        if (cb != null) IMCore.get().post(cb::onSuccess);
    }

    static <T> void ok(final V2TIMValueCallback<T> cb, final T value) {
        if (cb != null) IMCore.get().post(() -> cb.onSuccess(value));
    }

    static void fail(final V2TIMCallback cb, final IMCore.IMException e) {
        if (cb != null) IMCore.get().post(() -> cb.onError(e.code, e.getMessage()));
    }

    static <T> void fail(final V2TIMValueCallback<T> cb, final IMCore.IMException e) {
        if (cb != null) IMCore.get().post(() -> cb.onError(e.code, e.getMessage()));
    }

    // ---- SDK and login -----------------------------------------------------------------------

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        // In the IM SDK, initSDK can return false and the connection result arrives later,
        // possibly as onConnectFailed. This stub ignores config, always returns true and posts
        // onConnecting then onConnectSuccess at once.
        IMCore.get().init(context, sdkAppID);
        if (listener != null) {
            IMCore.get().post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        try {
            IMCore.get().login(userID, userSig);
            ok(callback);
        } catch (IMCore.IMException e) {
            fail(callback, e);
        }
    }

    public String getLoginUser() {
        return IMCore.get().getLoginUser();
    }

    // ---- groups ------------------------------------------------------------------------------

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        try {
            // The message argument is dropped here, while the IM SDK passes it on as the reason
            // for the join request.
            IMCore.get().joinGroup(groupID);
            ok(callback);
        } catch (IMCore.IMException e) {
            fail(callback, e);
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        try {
            IMCore.get().quitGroup(groupID);
            ok(callback);
        } catch (IMCore.IMException e) {
            fail(callback, e);
        }
    }

    // ---- events of the IM server, as V2 listener calls ----------------------------------------

    private static final class Dispatcher extends IMCore.Observer {
        @Override
        public void onConversation(TIMConversation conversation, boolean created) {
            V2TIMConversationListener l = CONVERSATION_MANAGER.getListener();
            if (l == null || !IMCore.get().hasConversation(conversation.getType(), conversation.getPeer())) return;
            V2TIMConversation c = V2TIMConversation.from(conversation);
            if (c.getLastMessage() == null) return;
            List<V2TIMConversation> list = new ArrayList<>();
            list.add(c);
            if (created) {
                l.onNewConversation(list);
            } else {
                l.onConversationChanged(list);
            }
        }
    }
}
