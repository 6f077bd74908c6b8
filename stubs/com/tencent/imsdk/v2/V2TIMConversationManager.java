// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2, V2TIM* API): the logged-in user's conversation list, paged
// latest first, unread counts and deletion, over the in-memory IM server (IMCore).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    private V2TIMConversationListener listener;

    V2TIMConversationManager() {
    }

    /** Only one listener is kept: a new one replaces the last. */
    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    V2TIMConversationListener getListener() {
        return listener;
    }

    /** count conversations starting at position nextSeq (0 for the first page). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        IMCore core = IMCore.get();
        if (core.getLoginUser() == null) {
            V2TIMManager.fail(callback, new IMCore.IMException(IMCore.ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (count <= 0 || nextSeq < 0) {
            V2TIMManager.fail(callback, new IMCore.IMException(IMCore.ERR_INVALID_PARAMETERS, "invalid nextSeq or count"));
            return;
        }
        List<TIMConversation> all = core.conversationList();
        List<V2TIMConversation> page = new ArrayList<>();
        // Here nextSeq is an index into the list as it stands at each call, and the result's
        // nextSeq is the end index. For example, nextSeq 0 and count 20 over 5 conversations gives
        // all 5, with nextSeq 5 and finished true. The IM SDK instead hands back an opaque cursor.
        int start = (int) Math.min(nextSeq, all.size());
        int end = Math.min(all.size(), start + count);
        for (int i = start; i < end; i++) {
            page.add(V2TIMConversation.from(all.get(i)));
        }
        V2TIMManager.ok(callback, new V2TIMConversationResult(end, end >= all.size(), page));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        TIMConversation c = parse(conversationID);
        if (c == null || !IMCore.get().hasConversation(c.getType(), c.getPeer())) {
            V2TIMManager.fail(callback, new IMCore.IMException(IMCore.ERR_INVALID_PARAMETERS, "no conversation " + conversationID));
            return;
        }
        V2TIMManager.ok(callback, V2TIMConversation.from(c));
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        TIMConversation c = parse(conversationID);
        try {
            if (c == null) {
                throw new IMCore.IMException(IMCore.ERR_INVALID_PARAMETERS, "invalid conversation id " + conversationID);
            }
            IMCore.get().deleteConversation(c.getType(), c.getPeer());
            V2TIMManager.ok(callback);
        } catch (IMCore.IMException e) {
            V2TIMManager.fail(callback, e);
        }
    }

    static TIMConversation parse(String conversationID) {
        if (conversationID == null) return null;
        if (conversationID.startsWith("c2c_") && conversationID.length() > 4) {
            return TIMManager.getInstance().getConversation(TIMConversationType.C2C, conversationID.substring(4));
        }
        if (conversationID.startsWith("group_") && conversationID.length() > 6) {
            return TIMManager.getInstance().getConversation(TIMConversationType.Group, conversationID.substring(6));
        }
        return null;
    }
}
