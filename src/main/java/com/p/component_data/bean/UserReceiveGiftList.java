/*
 * One page of gift records together with totalPage, the number of pages, both read straight from
 * JSON keys of the same names.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 user/giftWallList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class UserReceiveGiftList {

    private List<ListBean> list;
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Each record pairs a gift (name, image, count) with a person's nickname and head portrait, a
     * creation time and two text amounts, charm and stardust.
     */
    public static class ListBean {

        /**
         * charm and stardust are strings, not numbers, so arithmetic on them needs a parse that
         * can fail on non-numeric text.
         */
        private String charm;
        /**
         * createdTime stays a string, so sorting or formatting it depends on the text format the
         * server sends.
         */
        private String createdTime;
        private int giftCount;
        private String giftImg;
        private String giftName;
        private String headPortrait;
        /**
         * Spelled nickname here but nickName in StartRoomVsRoomPkBean.ListBean; each field name
         * must match its own JSON key exactly, so the two spellings cannot be unified by renaming.
         */
        private String nickname;
        private String stardust;

        public String getCharm() {
            return charm;
        }

        public void setCharm(String charm) {
            this.charm = charm;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public int getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(int giftCount) {
            this.giftCount = giftCount;
        }

        public String getGiftImg() {
            return giftImg;
        }

        public void setGiftImg(String giftImg) {
            this.giftImg = giftImg;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * stardust has a getter but no setter; it is filled only when the JSON is read.
         */
        public String getStardust() {
            return stardust;
        }
    }
}
