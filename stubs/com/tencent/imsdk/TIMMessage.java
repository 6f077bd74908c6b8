// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk, old TIM* API): a message made of elements.
// The in-memory IM server (IMCore) fills in the sender, the conversation and the time when the
// message is sent; isSelf/isRead/getConversation answer for the logged-in user.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis() % 1000000L * 1000L);

    private final String msgId = "msg-" + NEXT_ID.incrementAndGet();
    private final List<TIMElem> elements = new ArrayList<>();
    private TIMMessageOfflinePushSettings offlinePushSettings;

    // Filled in by IMCore when the message is sent.
    long seq;
    String sender = "";
    String senderNickname = "";
    String senderFaceUrl = "";
    TIMConversationType conversationType = TIMConversationType.Invalid;
    String receiver = "";
    long timestamp = System.currentTimeMillis() / 1000;
    boolean removed;

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    public String getMsgId() {
        return msgId;
    }

    /** Order of the message on the IM server (0 until it is sent). */
    public long getSeq() {
        return seq;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public String getSenderFaceUrl() {
        return senderFaceUrl;
    }

    /** Seconds since the epoch: when the message was sent (or built, until it is sent). */
    public long timestamp() {
        return timestamp;
    }

    /** The conversation the message belongs to, seen by the logged-in user; null before sending. */
    public TIMConversation getConversation() {
        return IMCore.get().conversationOf(this);
    }

    public boolean isSelf() {
        String login = IMCore.get().getLoginUser();
        return login != null && login.equals(sender);
    }

    public boolean isRead() {
        return IMCore.get().isRead(this);
    }

    /** Deletes the message from the logged-in user's conversation. */
    public boolean remove() {
        return IMCore.get().removeMessage(this);
    }

    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TIMMessage{msgId='").append(msgId)
                .append("', sender='").append(sender)
                .append("', conversation=").append(conversationType).append(':').append(receiver)
                .append(", timestamp=").append(timestamp)
                .append(", elements=[");
        for (int i = 0; i < elements.size(); i++) {
            TIMElem e = elements.get(i);
            if (i > 0) sb.append(", ");
            sb.append(e.getType());
            if (e instanceof TIMTextElem) {
                sb.append(":").append(((TIMTextElem) e).getText());
            } else if (e instanceof TIMCustomElem) {
                sb.append(":").append(new String(((TIMCustomElem) e).getData()));
            }
        }
        return sb.append("]}").toString();
    }
}
