// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2.V2TIMManager, V2TIM* API): init, login,
// simple messages, groups (create, join, quit, dismiss), profiles and the sub-managers, over the
// in-memory IM server (IMCore) that the old TIM* API shares. It turns the server's events into the
// V2 listeners' calls. Callbacks and listeners run on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;

import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final String GROUP_TYPE_WORK = "Work";
    public static final String GROUP_TYPE_PUBLIC = "Public";
    public static final String GROUP_TYPE_MEETING = "Meeting";
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    public static final int V2TIM_MSG_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_MSG_PRIORITY_HIGH = 1;
    public static final int V2TIM_MSG_PRIORITY_NORMAL = 2;
    public static final int V2TIM_MSG_PRIORITY_LOW = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    private final CopyOnWriteArrayList<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    private V2TIMSDKListener sdkListener;
    private V2TIMGroupListener groupListener;

    static {
        IMCore.get().addObserver(new Dispatcher());
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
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
        IMCore.get().init(context, sdkAppID);
        sdkListener = listener;
        if (listener != null) {
            IMCore.get().post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    public void unInitSDK() {
        IMCore.get().logout();
        sdkListener = null;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        try {
            IMCore.get().login(userID, userSig);
            ok(callback);
        } catch (IMCore.IMException e) {
            fail(callback, e);
        }
    }

    public void logout(V2TIMCallback callback) {
        IMCore.get().logout();
        ok(callback);
    }

    public String getLoginUser() {
        return IMCore.get().getLoginUser();
    }

    public int getLoginStatus() {
        return IMCore.get().getLoginUser() == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    // ---- simple messages ---------------------------------------------------------------------

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleListeners.contains(listener)) simpleListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleListeners.remove(listener);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        return send(e, TIMConversationType.C2C, userID, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        TIMCustomElem e = new TIMCustomElem();
        e.setData(customData);
        return send(e, TIMConversationType.C2C, userID, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        return send(e, TIMConversationType.Group, groupID, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        TIMCustomElem e = new TIMCustomElem();
        e.setData(customData);
        return send(e, TIMConversationType.Group, groupID, callback);
    }

    private String send(TIMElem elem, TIMConversationType type, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        TIMMessage m = new TIMMessage();
        m.addElement(elem);
        V2TIMMessage v = new V2TIMMessage(m);
        try {
            IMCore.get().send(type, receiver, m);
            v.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            ok(callback, v);
        } catch (IMCore.IMException e) {
            v.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            fail(callback, e);
        }
        return m.getMsgId();
    }

    // ---- groups ------------------------------------------------------------------------------

    public void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    /** Creates a group owned by the logged-in user; a null groupID gets a generated one. */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        try {
            ok(callback, IMCore.get().createGroup(groupType, groupID, groupName));
        } catch (IMCore.IMException e) {
            fail(callback, e);
        }
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        try {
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

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        try {
            IMCore.get().dismissGroup(groupID);
            ok(callback);
        } catch (IMCore.IMException e) {
            fail(callback, e);
        }
    }

    // ---- profiles ----------------------------------------------------------------------------

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (userIDList == null || userIDList.isEmpty()) {
            fail(callback, new IMCore.IMException(IMCore.ERR_INVALID_PARAMETERS, "no user ids"));
            return;
        }
        List<V2TIMUserFullInfo> out = new ArrayList<>();
        for (String id : userIDList) out.add(V2TIMUserFullInfo.fromProfile(IMCore.get().fetchProfile(id)));
        ok(callback, out);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        try {
            if (info == null) {
                throw new IMCore.IMException(IMCore.ERR_INVALID_PARAMETERS, "no profile");
            }
            IMCore.get().setSelfProfile(info.getNickName(), info.getFaceUrl(), info.getSelfSignature());
            ok(callback);
        } catch (IMCore.IMException e) {
            fail(callback, e);
        }
    }

    // ---- events of the IM server, as V2 listener calls ----------------------------------------

    private static final class Dispatcher extends IMCore.Observer {
        @Override
        public void onMessage(TIMMessage msg, boolean received) {
            if (!received) return;
            V2TIMMessage v = new V2TIMMessage(msg);
            for (V2TIMAdvancedMsgListener l : MESSAGE_MANAGER.listeners) l.onRecvNewMessage(v);
            TIMElem e = msg.getElement(0);
            TIMConversation c = msg.getConversation();
            if (c == null || INSTANCE.simpleListeners.isEmpty()) return;
            boolean group = c.getType() == TIMConversationType.Group;
            TIMUserProfile p = IMCore.get().fetchProfile(msg.getSender());
            for (V2TIMSimpleMsgListener l : INSTANCE.simpleListeners) {
                if (e instanceof TIMTextElem) {
                    String text = ((TIMTextElem) e).getText();
                    if (group) {
                        l.onRecvGroupTextMessage(msg.getMsgId(), c.getPeer(), V2TIMGroupMemberInfo.of(msg.getSender()), text);
                    } else {
                        l.onRecvC2CTextMessage(msg.getMsgId(), V2TIMUserInfo.from(p), text);
                    }
                } else if (e instanceof TIMCustomElem) {
                    byte[] data = ((TIMCustomElem) e).getData();
                    if (group) {
                        l.onRecvGroupCustomMessage(msg.getMsgId(), c.getPeer(), V2TIMGroupMemberInfo.of(msg.getSender()), data);
                    } else {
                        l.onRecvC2CCustomMessage(msg.getMsgId(), V2TIMUserInfo.from(p), data);
                    }
                }
            }
        }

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

        @Override
        public void onGroupMemberEnter(String groupId, String userId) {
            V2TIMGroupListener l = INSTANCE.groupListener;
            if (l == null || !isOtherMemberEvent(groupId, userId)) return;
            l.onMemberEnter(groupId, Collections.singletonList(V2TIMGroupMemberInfo.of(userId)));
        }

        @Override
        public void onGroupMemberLeave(String groupId, String userId) {
            V2TIMGroupListener l = INSTANCE.groupListener;
            if (l == null || !isOtherMemberEvent(groupId, userId)) return;
            l.onMemberLeave(groupId, V2TIMGroupMemberInfo.of(userId));
        }

        @Override
        public void onGroupDismissed(String groupId, String opUser) {
            V2TIMGroupListener l = INSTANCE.groupListener;
            String login = IMCore.get().getLoginUser();
            if (l == null || login == null || login.equals(opUser)) return;
            l.onGroupDismissed(groupId, V2TIMGroupMemberInfo.of(opUser));
        }

        /** Whether the logged-in user is in the group and the event is about someone else. */
        private static boolean isOtherMemberEvent(String groupId, String userId) {
            String login = IMCore.get().getLoginUser();
            if (login == null || login.equals(userId)) return false;
            try {
                return !IMCore.get().groupMembers(groupId, Collections.singletonList(login)).isEmpty();
            } catch (IMCore.IMException e) {
                return false;
            }
        }

        @Override
        public void onSelfProfileChanged(TIMUserProfile profile) {
            V2TIMSDKListener l = INSTANCE.sdkListener;
            if (l != null) l.onSelfInfoUpdated(V2TIMUserFullInfo.fromProfile(profile));
        }
    }
}
