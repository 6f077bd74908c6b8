/*
 * Holds an int room id and a list of ChatRoomContributesBean entries, each with a head portrait
 * and a uid.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class ChatTopUserList {

    /**
     * getChatRoomContributes returns this reference itself, so a caller editing the returned list
     * edits this object's list.
     */
    private List<ChatRoomContributesBean> chatRoomContributes;
    private int roomId;

    public List<ChatRoomContributesBean> getChatRoomContributes() {
        return chatRoomContributes;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * One entry: a uid and a head portrait string.
     */
    public static class ChatRoomContributesBean {

        private String headPortrait;
        private int uid;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
