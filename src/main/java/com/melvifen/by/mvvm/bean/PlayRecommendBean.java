/*
 * Model for recommended companions. page holds a PageBean whose list holds one ListBean per entry.
 * Each entry combines profile fields, a game with its name and icon, an order count, a price with
 * a unit, an online state and an optional voice intro with its length. Every field has a getter
 * and setter except gameIcon, which has only a getter. Ints read 0 and Strings null when never
 * set.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 陪玩推荐（猜你喜欢）
 */
public class PlayRecommendBean extends BaseData {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {
        private List<ListBean> list;

        /**
         * Null until setList runs, so check it before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * isOnline 0 离线；voice 为语音介绍地址，voiceTime 秒
         */
        public static class ListBean {
            private int uid;
            private int gameId;
            private String nickname;
            private String headPortrait;
            private String gameName;
            private String gameIcon;
            private int orderCount;
            /**
             * An int with no label of its own; unit holds that label separately, and the two are
             * stored and set independently.
             */
            private int price;
            private String unit;
            /**
             * An int rather than a boolean, and 0 means offline, so an entry without this field
             * also reads as offline.
             */
            private int isOnline;
            /**
             * Null when the entry has no voice intro, so check it before playing.
             */
            private String voice;
            /**
             * Seconds, so 75 shows as 1 minute 15 seconds: 75 / 60 = 1 and 75 % 60 = 15.
             */
            private int voiceTime;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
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

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getGameIcon() {
                return gameIcon;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getIsOnline() {
                return isOnline;
            }

            public void setIsOnline(int isOnline) {
                this.isOnline = isOnline;
            }

            public String getVoice() {
                return voice;
            }

            public void setVoice(String voice) {
                this.voice = voice;
            }

            public int getVoiceTime() {
                return voiceTime;
            }

            public void setVoiceTime(int voiceTime) {
                this.voiceTime = voiceTime;
            }
        }
    }
}
