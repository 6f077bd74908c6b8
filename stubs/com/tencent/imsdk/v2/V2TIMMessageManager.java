// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2, V2TIM* API): building and sending messages, history and read
// marks, and the advanced message listeners, over the in-memory IM server (IMCore).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    final CopyOnWriteArrayList<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        TIMMessage m = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        m.addElement(e);
        return new V2TIMMessage(m);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        TIMMessage m = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        e.setData(data);
        m.addElement(e);
        return new V2TIMMessage(m);
    }

    /** Sends to receiver (C2C) or to groupID; returns the message id. */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        if (message == null) {
            V2TIMManager.fail(callback, new IMCore.IMException(IMCore.ERR_INVALID_PARAMETERS, "message is null"));
            return null;
        }
        TIMMessage m = message.getTIMMessage();
        if (offlinePushInfo != null) {
            TIMMessageOfflinePushSettings s = new TIMMessageOfflinePushSettings();
            s.setTitle(offlinePushInfo.getTitle());
            s.setDescr(offlinePushInfo.getDesc());
            s.setExt(offlinePushInfo.getExt());
            m.setOfflinePushSettings(s);
        }
        boolean group = groupID != null && groupID.length() > 0;
        try {
            IMCore.get().send(group ? TIMConversationType.Group : TIMConversationType.C2C, group ? groupID : receiver, m);
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            if (callback != null) IMCore.get().post(() -> callback.onProgress(100));
            V2TIMManager.ok(callback, message);
        } catch (IMCore.IMException e) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.fail(callback, e);
        }
        return m.getMsgId();
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(TIMConversationType.C2C, userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(TIMConversationType.Group, groupID, count, lastMsg, callback);
    }

    private void history(TIMConversationType type, String peer, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        try {
            List<V2TIMMessage> out = new ArrayList<>();
            for (TIMMessage m : IMCore.get().messages(type, peer, count, lastMsg == null ? null : lastMsg.getTIMMessage())) {
                out.add(new V2TIMMessage(m));
            }
            V2TIMManager.ok(callback, out);
        } catch (IMCore.IMException e) {
            V2TIMManager.fail(callback, e);
        }
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(TIMConversationType.C2C, userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(TIMConversationType.Group, groupID, callback);
    }

    private void markRead(TIMConversationType type, String peer, V2TIMCallback callback) {
        try {
            IMCore.get().markRead(type, peer, null);
            V2TIMManager.ok(callback);
        } catch (IMCore.IMException e) {
            V2TIMManager.fail(callback, e);
        }
    }
}
