// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): IM events
// that TUIKit hands to the listeners added with TUIKit.addIMEventListener (new messages, connection).
// onNewMessages may throw the JSONException of a listener's parsing; the kit logs it and goes on.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONException;

import java.util.List;

public abstract class IMEventListener {
    /** The account logged in on another device. */
    public void onForceOffline() {
    }

    public void onConnected() {
    }

    public void onDisconnected(int code, String desc) {
    }

    /** Conversations that changed with the latest messages. */
    public void onRefreshConversation(List<TIMConversation> conversations) {
    }

    public void onNewMessages(List<TIMMessage> msgs) throws JSONException {
    }
}
