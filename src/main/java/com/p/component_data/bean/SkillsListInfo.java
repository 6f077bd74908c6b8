/*
 * Maps a response whose "data" object holds a "games" array, and each element becomes a GamesBean
 * reached through getData().getGames(). Each GamesBean is a flat record of game and price fields
 * plus an isSelect boolean whose accessors are named isSelect() and setSelect().
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 play/getPlayHostGames、user/getMyGames 返回的数据，字段名就是返回 JSON 里的键。
 */
public class SkillsListInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Getter only, and null when "games" is absent, so getData().getGames() needs a null check
         * before it is iterated.
         */
        private List<DataBean.GamesBean> games;

        public List<DataBean.GamesBean> getGames() {
            return games;
        }

        public static class GamesBean {

            private int gameId;
            private String gameName;
            /**
             * gameScore is an int and is stored as it arrives.
             */
            private int gameScore;
            private String gameScreenshots;
            /**
             * Has a getter but no setter, so only parsing fills it; otherwise it stays 0.
             */
            private int hid;
            private String icon;
            /**
             * Parsing fills it when the key is present; otherwise it starts false, and setSelect
             * can change it later.
             */
            private boolean isSelect;
            /**
             * An int here but a String in SkillInfo.HostInfoBean, so a value cannot be copied
             * between the two without conversion.
             */
            private int orderCount;
            /**
             * price is a whole-number int and unit is a separate string.
             */
            private int price;
            private int uid;
            private String unit;

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public int getGameScore() {
                return gameScore;
            }

            public void setGameScore(int gameScore) {
                this.gameScore = gameScore;
            }

            public String getGameScreenshots() {
                return gameScreenshots;
            }

            public void setGameScreenshots(String gameScreenshots) {
                this.gameScreenshots = gameScreenshots;
            }

            public int getHid() {
                return hid;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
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

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
