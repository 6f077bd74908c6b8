// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): the
// messages of the current chat, oldest first, with a listener told of each change.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatProvider {

    public interface DataChangeListener {
        /** appended: messages were added at the end. */
        void onDataChanged(boolean appended);
    }

    private final List<MessageInfo> dataSource = new ArrayList<>();
    private DataChangeListener listener;

    /** The messages, oldest first. */
    public List<MessageInfo> getDataSource() {
        return dataSource;
    }

    public void setDataChangeListener(DataChangeListener listener) {
        this.listener = listener;
    }

    /** Adds messages (oldest first) before (front) or after the ones shown; known ones are skipped. */
    public boolean addMessageList(List<MessageInfo> msgs, boolean front) {
        List<MessageInfo> fresh = new ArrayList<>();
        for (MessageInfo m : msgs) {
            if (m != null && indexOf(m.getTIMMessage()) < 0) fresh.add(m);
        }
        if (fresh.isEmpty()) return false;
        if (front) {
            dataSource.addAll(0, fresh);
        } else {
            dataSource.addAll(fresh);
        }
        notifyChanged(!front);
        return true;
    }

    public boolean addMessageInfo(MessageInfo msg) {
        if (msg == null || indexOf(msg.getTIMMessage()) >= 0) return false;
        dataSource.add(msg);
        notifyChanged(true);
        return true;
    }

    public boolean updateMessageInfo(MessageInfo msg) {
        int i = msg == null ? -1 : dataSource.indexOf(msg);
        if (i < 0) return false;
        notifyChanged(false);
        return true;
    }

    public boolean deleteMessageInfo(MessageInfo msg) {
        if (!dataSource.remove(msg)) return false;
        notifyChanged(false);
        return true;
    }

    public void clear() {
        dataSource.clear();
        notifyChanged(false);
    }

    /** Position of the MessageInfo of timMessage, or -1. */
    public int indexOf(TIMMessage timMessage) {
        if (timMessage == null) return -1;
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).getTIMMessage() == timMessage) return i;
        }
        return -1;
    }

    private void notifyChanged(boolean appended) {
        if (listener != null) listener.onDataChanged(appended);
    }
}
