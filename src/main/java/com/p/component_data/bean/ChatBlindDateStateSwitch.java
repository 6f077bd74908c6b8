/*
 * A mutable holder for a blind-date room state change: room id, type tag, state numbers and close
 * time at the top level. It also holds a DataBean with host, audience and result lists and a
 * BlindDateChooseResult for one pairing. Nothing here computes, checks or links fields, so the
 * three closeTime values and the two result shapes stay apart and callers must pick the one they
 * read. Unset ints read 0 and unset objects or lists read null.
 */
package com.p.component_data.bean;

import java.util.List;

public class ChatBlindDateStateSwitch {

    /**
     * Null when the source carries no data object; check it before calling its getters.
     */
    private DataBean data;
    /**
     * Separate from DataBean.newBlindDateType; setting one leaves the other unchanged.
     */
    private int blindDateType;
    /**
     * Independent of DataBean.closeTime and BlindDateChooseResult.closeTime; no accessor copies
     * between them.
     */
    private int closeTime;
    private int roomId;
    /**
     * Uses the same field name and accessor pattern as mType in ChatRoomHotValue and
     * AudienceEndInfo, so field-based serializers see mType.
     */
    private String mType;
    /**
     * Holds a single pairing with microphone numbers and timing, unlike the result list inside
     * DataBean.
     */
    private BlindDateChooseResult blindDateChooseResult;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getBlindDateType() {
        return blindDateType;
    }

    public void setBlindDateType(int blindDateType) {
        this.blindDateType = blindDateType;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getMType() {
        return mType;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }

    public BlindDateChooseResult getBlindDateChooseResult() {
        return blindDateChooseResult;
    }

    public void setBlindDateChooseResult(BlindDateChooseResult blindDateChooseResult) {
        this.blindDateChooseResult = blindDateChooseResult;
    }

    public int getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    /**
     * Groups the host, audience and result lists with the animation and close time that travel
     * with them.
     */
    public static class DataBean {

        private int newBlindDateType;

        private List<MicroInfo> chatHosts;


        /**
         * Separate from the outer closeTime; a reader taking it from data gets 0 if only the outer
         * value was set.
         */
        private int closeTime;

        /**
         * Kept as a plain string with no parsing here, as are both animation fields.
         */
        private String smallAnimation;

        public int getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(int closeTime) {
            this.closeTime = closeTime;
        }

        public String getSmallAnimation() {
            return smallAnimation;
        }

        public void setSmallAnimation(String smallAnimation) {
            this.smallAnimation = smallAnimation;
        }

        //附加消息  观众列表
        private List<AppChatBlindDateAudienceDtoListBean> appChatBlindDateAudienceDtoList;

        //附加消息  选择结果
        private List<AppChatBlindDateChooseResultDtoList> appChatBlindDateChooseResultDtoList;

        /**
         * Returns the stored reference itself, so it may be null, and editing the list changes
         * this DataBean.
         */
        public List<MicroInfo> getChatHosts() {
            return chatHosts;
        }

        public void setChatHosts(List<MicroInfo> chatHosts) {
            this.chatHosts = chatHosts;
        }

        public int getNewBlindDateType() {
            return newBlindDateType;
        }

        public void setNewBlindDateType(int newBlindDateType) {
            this.newBlindDateType = newBlindDateType;
        }

        public List<AppChatBlindDateAudienceDtoListBean> getAppChatBlindDateAudienceDtoList() {
            return appChatBlindDateAudienceDtoList;
        }

        public void setAppChatBlindDateAudienceDtoList(List<AppChatBlindDateAudienceDtoListBean> appChatBlindDateAudienceDtoList) {
            this.appChatBlindDateAudienceDtoList = appChatBlindDateAudienceDtoList;
        }

        public List<AppChatBlindDateChooseResultDtoList> getAppChatBlindDateChooseResultDtoList() {
            return appChatBlindDateChooseResultDtoList;
        }

        public void setAppChatBlindDateChooseResultDtoList(List<AppChatBlindDateChooseResultDtoList> appChatBlindDateChooseResultDtoList) {
            this.appChatBlindDateChooseResultDtoList = appChatBlindDateChooseResultDtoList;
        }

        /**
         * One audience member with a gift score and a like flag; gender is a boxed Integer while
         * the other numbers are int.
         */
        public static class AppChatBlindDateAudienceDtoListBean {

            /**
             * Can be null, unlike the int fields, so unboxing it into an int without a null check
             * throws NullPointerException.
             */
            private Integer gender;
            /**
             * Reads 0 when unset, which looks the same as a real score of 0.
             */
            private int giftScore;
            private int userId;
            private String headPortrait;
            private String nickName;
            /**
             * Wrapped by the pair isSelectLike and setSelectLike; field-based serializers use the
             * name isSelectLike itself.
             */
            private boolean isSelectLike;


            public Integer getGender() {
                return gender;
            }

            public void setGender(Integer gender) {
                this.gender = gender;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getUserId() {
                return userId;
            }

            public int getGiftScore() {
                return giftScore;
            }

            public void setGiftScore(int giftScore) {
                this.giftScore = giftScore;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public boolean isSelectLike() {
                return isSelectLike;
            }

            public void setSelectLike(boolean selectLike) {
                isSelectLike = selectLike;
            }
        }

        /**
         * Holds two parallel sets of user fields, plain and be-prefixed, plus score and animation;
         * BlindDateChooseResult has the same pair fields and adds microphone numbers and timing.
         */
        public static class AppChatBlindDateChooseResultDtoList {

            private String animation;
            private String beHeadPortrait;
            private String beNickName;
            private int beUserId;
            private String headPortrait;
            private String nickName;
            private int score;
            private int userId;

            public String getAnimation() {
                return animation;
            }

            public void setAnimation(String animation) {
                this.animation = animation;
            }

            public String getBeHeadPortrait() {
                return beHeadPortrait;
            }

            public void setBeHeadPortrait(String beHeadPortrait) {
                this.beHeadPortrait = beHeadPortrait;
            }

            public String getBeNickName() {
                return beNickName;
            }

            public void setBeNickName(String beNickName) {
                this.beNickName = beNickName;
            }

            public int getBeUserId() {
                return beUserId;
            }

            public void setBeUserId(int beUserId) {
                this.beUserId = beUserId;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }

    /**
     * A standalone result with the same pair fields as the list entries, plus a microphone number
     * for each user id, closeTime and animationTime.
     */
    public static class BlindDateChooseResult {

        /**
         * Matches microphoneNum in the way beUserId matches userId.
         */
        private int beMicrophoneNum;

        private String animation;
        private String beHeadPortrait;
        private String beNickName;
        private int beUserId;

        private String headPortrait;
        private String nickName;
        private int score;
        private int userId;

        private int microphoneNum;

        private int closeTime;

        /**
         * An int with no unit fixed here, stored apart from closeTime.
         */
        private int animationTime;

        public String getAnimation() {
            return animation;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        public String getBeHeadPortrait() {
            return beHeadPortrait;
        }

        public void setBeHeadPortrait(String beHeadPortrait) {
            this.beHeadPortrait = beHeadPortrait;
        }

        public String getBeNickName() {
            return beNickName;
        }

        public void setBeNickName(String beNickName) {
            this.beNickName = beNickName;
        }

        public int getBeUserId() {
            return beUserId;
        }

        public void setBeUserId(int beUserId) {
            this.beUserId = beUserId;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(int closeTime) {
            this.closeTime = closeTime;
        }

        public int getAnimationTime() {
            return animationTime;
        }

        public void setAnimationTime(int animationTime) {
            this.animationTime = animationTime;
        }

        public int getBeMicrophoneNum() {
            return beMicrophoneNum;
        }

        public void setBeMicrophoneNum(int beMicrophoneNum) {
            this.beMicrophoneNum = beMicrophoneNum;
        }

        public int getMicrophoneNum() {
            return microphoneNum;
        }

        public void setMicrophoneNum(int microphoneNum) {
            this.microphoneNum = microphoneNum;
        }
    }


}
