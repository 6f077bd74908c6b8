// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2, V2TIM* API): a conversation as it was when it was read
// (unread count and last message), from the in-memory IM server. The id is "c2c_<userID>" or
// "group_<groupID>".
package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMCore;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

/**
 * Unlike the IM SDK's class, which also offers getShowName and getGroupType, this stub fills in
 * showName and groupType in from but gives no getter for either.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private String conversationID;
    private int type;
    private String userID;
    private String groupID;
    private String groupType;
    private String showName = "";
    private String faceUrl = "";
    private int unreadCount;
    private V2TIMMessage lastMessage;

    static V2TIMConversation from(TIMConversation c) {
        V2TIMConversation v = new V2TIMConversation();
        v.conversationID = IMCore.key(c.getType(), c.getPeer());
        if (c.getType() == TIMConversationType.Group) {
            v.type = V2TIM_GROUP;
            v.groupID = c.getPeer();
            IMCore.Group g = IMCore.get().group(c.getPeer());
            if (g != null) {
                v.groupType = g.type;
                v.showName = g.name;
                v.faceUrl = g.faceUrl;
            }
        } else {
            v.type = V2TIM_C2C;
            v.userID = c.getPeer();
            TIMUserProfile p = IMCore.get().profile(c.getPeer());
            if (p != null) {
                v.showName = p.getNickName();
                v.faceUrl = p.getFaceUrl();
            }
        }
        if (v.showName == null || v.showName.length() == 0) v.showName = c.getPeer();
        v.unreadCount = (int) c.getUnreadMessageNum();
        TIMMessage last = c.getLastMsg();
        v.lastMessage = last == null ? null : new V2TIMMessage(last);
        return v;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    @Override
    public String toString() {
        return "V2TIMConversation{" + conversationID + ", unread=" + unreadCount + ", last=" + lastMessage + "}";
    }
}
