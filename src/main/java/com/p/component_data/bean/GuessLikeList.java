/*
 * Holds a list of PlayHostsBean entries and a separate total count. It does not extend BaseData,
 * so it carries no envelope fields; each PlayHostsBean is a plain mutable holder for a profile,
 * the game it is listed under, a score and a price with its unit.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 play/guessLikePlay 返回的数据，字段名就是返回 JSON 里的键。
 */
public class GuessLikeList {

    private List<PlayHostsBean> playHosts;
    /**
     * total is not computed from playHosts.size(); the two are independent fields, so a total of
     * 40 can sit beside a list of 10.
     */
    private int total;

    public List<PlayHostsBean> getPlayHosts() {
        return playHosts;
    }

    public void setPlayHosts(List<PlayHostsBean> playHosts) {
        this.playHosts = playHosts;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class PlayHostsBean {

        /**
         * birthday is kept as a raw String, so any age calculation needs parsing outside this
         * class.
         */
        private String birthday;
        /**
         * experience is a String, not a number.
         */
        private String experience;
        private int gameId;
        private String gameName;
        /**
         * gameScore and price are doubles, so values such as 4.8 or 12.5 are kept; comparing
         * computed doubles with == can fail, and display needs explicit rounding.
         */
        private double gameScore;
        /**
         * gender is an int and reads 0 when never set; this class gives no meaning to its values.
         */
        private int gender;
        private String headPortrait;
        private String nickname;
        /**
         * nobility is held as a String and is null when unset.
         */
        private String nobility;
        private double price;
        private int uid;
        /**
         * unit is stored apart from price, so display code must join the two itself, e.g. 12.5
         * followed by the unit string.
         */
        private String unit;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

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

        public double getGameScore() {
            return gameScore;
        }

        public void setGameScore(double gameScore) {
            this.gameScore = gameScore;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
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

        public String getNobility() {
            return nobility;
        }

        public void setNobility(String nobility) {
            this.nobility = nobility;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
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
