/*
 * Maps a response whose "data" object holds an array "playHosts", and each element of that array
 * becomes one PlayHostsBean. Callers reach the hosts through getData().getPlayHosts(). Every field
 * is a plain accessor pair, so nothing is computed or validated while the values come in.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 play/queryPlayHostList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class PlayWithAnchorInfo extends BaseData {

    /**
     * Null until parsing or setData fills it; getData() does no null check, so if the response has
     * no "data" then getData().getPlayHosts() throws NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each element of the JSON array becomes one PlayHostsBean; the field is null, not an
         * empty list, when the key is absent.
         */
        private List<DataBean.PlayHostsBean> playHosts;

        public List<DataBean.PlayHostsBean> getPlayHosts() {
            return playHosts;
        }

        public void setPlayHosts(List<DataBean.PlayHostsBean> playHosts) {
            this.playHosts = playHosts;
        }

        /**
         * One host entry with eleven flat fields; none is derived from another, and the setters
         * accept any value.
         */
        public static class PlayHostsBean {

            /**
             * Kept as the raw string from the JSON; no date parsing happens here.
             */
            private String birthday;
            private int gameId;
            /**
             * gender and isOnline stay as the int codes the response sends; this class gives no
             * meaning to any value.
             */
            private int gender;
            private String headPortrait;
            private int isOnline;
            private String nickname;
            /**
             * price is a whole-number int and unit is a separate string, so anything that shows
             * them together has to join them itself.
             */
            private int price;
            private int uid;
            private String unit;
            /**
             * voice and voiceTime are stored independently; nothing here checks that voiceTime
             * fits the voice string.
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

            public int getIsOnline() {
                return isOnline;
            }

            public void setIsOnline(int isOnline) {
                this.isOnline = isOnline;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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
