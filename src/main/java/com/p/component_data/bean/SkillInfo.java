/*
 * Maps a response whose "data" object holds "gameInfo", an array of arrays of alias/attribute
 * objects, and "hostInfo", one flat object for a host. Both are reached through getData(), and
 * DataBean has getters only, so no code here sets them after parsing. HostInfoBean has the same
 * fields as PlayWithAnchorInfo's PlayHostsBean and adds gameName, gameScreenshots, isFans,
 * orderCount and orderTime.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 play/getPlayHostInfo 返回的数据，字段名就是返回 JSON 里的键。
 */
public class SkillInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Two levels of JSON arrays: the outer list holds inner lists, and each inner list holds
         * GameInfoBean entries. For example, [[{…},{…}],[{…}]] gives an outer size of 2 and inner
         * sizes of 2 and 1. Either level may be null when it is absent from the JSON.
         */
        private List<List<DataBean.GameInfoBean>> gameInfo;
        /**
         * A single object, not a list; getHostInfo() returns null when "hostInfo" is missing.
         */
        private DataBean.HostInfoBean hostInfo;

        public List<List<DataBean.GameInfoBean>> getGameInfo() {
            return gameInfo;
        }

        public DataBean.HostInfoBean getHostInfo() {
            return hostInfo;
        }

        /**
         * One alias/attribute pair of strings; neither value is parsed or checked here.
         */
        public static class GameInfoBean {

            private String alias;
            private String attribute;

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getAttribute() {
                return attribute;
            }

            public void setAttribute(String attribute) {
                this.attribute = attribute;
            }
        }

        /**
         * A flat host record; each field is set independently and none is derived from another.
         */
        public static class HostInfoBean {

            /**
             * Kept as the raw string from the JSON; no date parsing happens here.
             */
            private String birthday;
            private int gameId;
            private String gameName;
            /**
             * Kept as one String, not a list, and it is not split here.
             */
            private String gameScreenshots;
            /**
             * gender is an int code that is stored as sent; this class does not interpret it.
             */
            private int gender;
            private String headPortrait;
            /**
             * An int code, not a boolean; it is 0 when the key is missing.
             */
            private int isFans;
            private String nickname;
            /**
             * orderCount and orderTime are Strings here, unlike the int orderCount in
             * SkillsListInfo.GamesBean, so numeric use needs explicit parsing such as
             * Integer.parseInt, which throws NumberFormatException on non-digit text.
             */
            private String orderCount;
            private String orderTime;
            /**
             * price is a whole-number int and unit is a separate string, the same as in
             * PlayHostsBean.
             */
            private int price;
            private int uid;
            private String unit;
            /**
             * voice and voiceTime are stored independently; nothing checks that they match.
             */
            private String voice;
            private int voiceTime;

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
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

            public String getGameScreenshots() {
                return gameScreenshots;
            }

            public void setGameScreenshots(String gameScreenshots) {
                this.gameScreenshots = gameScreenshots;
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

            public int getIsFans() {
                return isFans;
            }

            public void setIsFans(int isFans) {
                this.isFans = isFans;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(String orderCount) {
                this.orderCount = orderCount;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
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
