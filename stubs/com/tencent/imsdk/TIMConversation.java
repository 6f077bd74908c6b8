// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk, old TIM* API): a C2C or group conversation of
// the logged-in user, read from and sent to the in-memory IM server (IMCore).
package com.tencent.imsdk;

import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer == null ? "" : peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The other user's id (C2C) or the group id. */
    public String getPeer() {
        return peer;
    }

    public String getGroupName() {
        if (type != TIMConversationType.Group) return "";
        IMCore.Group g = IMCore.get().group(peer);
        return g == null ? "" : g.name;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        IMCore core = IMCore.get();
        try {
            core.send(type, peer, msg);
            core.ok(callBack, msg);
        } catch (IMCore.IMException e) {
            core.fail(callBack, e);
        }
    }

    /** Up to count messages older than lastMsg (the newest when lastMsg is null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        IMCore core = IMCore.get();
        try {
            core.ok(callBack, core.messages(type, peer, count, lastMsg));
        } catch (IMCore.IMException e) {
            core.fail(callBack, e);
        }
    }

    public TIMMessage getLastMsg() {
        return IMCore.get().lastMessage(type, peer);
    }

    public long getUnreadMessageNum() {
        return IMCore.get().unread(type, peer);
    }

    /** Marks the conversation read up to lastReadMsg (all of it when null). */
    public void setReadMessage(TIMMessage lastReadMsg, TIMCallBack callBack) {
        IMCore core = IMCore.get();
        try {
            core.markRead(type, peer, lastReadMsg);
            core.ok(callBack);
        } catch (IMCore.IMException e) {
            core.fail(callBack, e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TIMConversation)) return false;
        TIMConversation c = (TIMConversation) o;
        return type == c.type && peer.equals(c.peer);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + peer.hashCode();
    }

    @Override
    public String toString() {
        return "TIMConversation{" + type + ":" + peer + "}";
    }
}
