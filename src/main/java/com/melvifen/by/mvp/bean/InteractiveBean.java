/*
 * Holds one interaction record as plain fields with getters and setters, so a JSON mapper can fill
 * it. The outer wrapper has a single DataBean field. The DataBean describes the sender, the kind,
 * an optional comment text and a timestamp, and holds a nested InteraDataBean for the target.
 * Nothing is validated: unset strings stay null and unset numbers stay 0.
 */
package com.melvifen.by.mvp.bean;

/**
 * 互动消息（IM 自定义消息的 JSON）：data.mType 为 attention / comment / reply / like，
 * interaData 为被互动的动态或用户。
 */
public class InteractiveBean {

    /**
     * Null until set, so callers must check it before reading the inner record.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String mType;
        private String sendNickname;
        private String sendHeadPortrait;
        private String comment;
        private InteraDataBean interaData;
        /**
         * 秒，取自 IM 消息
         */
        private long time;

        public String getmType() {
            return mType;
        }

        public void setmType(String mType) {
            this.mType = mType;
        }

        public String getSendNickname() {
            return sendNickname;
        }

        public void setSendNickname(String sendNickname) {
            this.sendNickname = sendNickname;
        }

        public String getSendHeadPortrait() {
            return sendHeadPortrait;
        }

        public void setSendHeadPortrait(String sendHeadPortrait) {
            this.sendHeadPortrait = sendHeadPortrait;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public InteraDataBean getInteraData() {
            return interaData;
        }

        public void setInteraData(InteraDataBean interaData) {
            this.interaData = interaData;
        }

        /**
         * The value is in seconds, so multiply by 1000 for APIs that expect milliseconds; for
         * example, 120 becomes 120000.
         */
        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        @Override
        public String toString() {
            // Leaves out the head portrait and the nested target, so logged output does not show
            // them.
            return "DataBean{" +
                    "mType='" + mType + '\'' +
                    ", sendNickname='" + sendNickname + '\'' +
                    ", comment='" + comment + '\'' +
                    ", time=" + time +
                    '}';
        }
    }

    /**
     * id 为动态 id，uid 为用户 id（关注消息）
     */
    public static class InteraDataBean {
        /**
         * Primitive ints, so an absent value reads as 0, which cannot be told apart from a real id
         * of 0.
         */
        private int id;
        private int uid;
        private String nickname;
        private String headPortrait;
        private String cover;
        private String dynamicContent;
        private String lastDynamicContent;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDynamicContent() {
            return dynamicContent;
        }

        public void setDynamicContent(String dynamicContent) {
            this.dynamicContent = dynamicContent;
        }

        public String getLastDynamicContent() {
            return lastDynamicContent;
        }
    }
}
