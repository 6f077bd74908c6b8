// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2, V2TIM* API): a message, over the TIMMessage that the in-memory
// IM server (IMCore) stores. getTimestamp() is in seconds.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    private final TIMMessage timMessage;
    int status = V2TIM_MSG_STATUS_SENDING;

    V2TIMMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
        // Status here comes only from the stored message's seq: nonzero means sent, otherwise
        // sending. The IM SDK's class also has a send-failed status, which this stub does not
        // define.
        if (timMessage.getSeq() != 0) status = V2TIM_MSG_STATUS_SEND_SUCC;
    }

    TIMMessage getTIMMessage() {
        return timMessage;
    }

    public long getSeq() {
        return timMessage.getSeq();
    }

    public long getTimestamp() {
        return timMessage.timestamp();
    }

    public String getSender() {
        return timMessage.getSender();
    }

    public String getNickName() {
        return timMessage.getSenderNickname();
    }

    public String getFaceUrl() {
        return timMessage.getSenderFaceUrl();
    }

    /** The other user of a C2C message, null for a group message. */
    public String getUserID() {
        TIMConversation c = timMessage.getConversation();
        return c != null && c.getType() == TIMConversationType.C2C ? c.getPeer() : null;
    }

    /** The group of a group message, null for a C2C message. */
    public String getGroupID() {
        TIMConversation c = timMessage.getConversation();
        return c != null && c.getType() == TIMConversationType.Group ? c.getPeer() : null;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public boolean isRead() {
        return timMessage.isRead();
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        TIMElem e = timMessage.getElement(0);
        if (e == null) return V2TIM_ELEM_TYPE_NONE;
        TIMElemType t = e.getType();
        switch (t) {
            case Text:
                return V2TIM_ELEM_TYPE_TEXT;
            case Custom:
                return V2TIM_ELEM_TYPE_CUSTOM;
            case Image:
                return V2TIM_ELEM_TYPE_IMAGE;
            case Sound:
                return V2TIM_ELEM_TYPE_SOUND;
            case Video:
                return V2TIM_ELEM_TYPE_VIDEO;
            case File:
                return V2TIM_ELEM_TYPE_FILE;
            case Location:
                return V2TIM_ELEM_TYPE_LOCATION;
            case Face:
                return V2TIM_ELEM_TYPE_FACE;
            case GroupTips:
                return V2TIM_ELEM_TYPE_GROUP_TIPS;
            default:
                return V2TIM_ELEM_TYPE_NONE;
        }
    }

    public V2TIMTextElem getTextElem() {
        TIMElem e = timMessage.getElement(0);
        return e instanceof TIMTextElem ? new V2TIMTextElem((TIMTextElem) e) : null;
    }

    public V2TIMCustomElem getCustomElem() {
        TIMElem e = timMessage.getElement(0);
        return e instanceof TIMCustomElem ? new V2TIMCustomElem((TIMCustomElem) e) : null;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{" + timMessage + ", status=" + status + "}";
    }
}
