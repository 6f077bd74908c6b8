/*
 * Groups live rooms by game: data holds a list of LiveHostsBeanX, and each of those carries a game
 * id, a game name and its own list of GameLiveBean rooms. The name liveHosts is used at both
 * levels for different element types, so the first room of the first game is
 * data.getLiveHosts().get(0).getLiveHosts().get(0).
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 live/queryHomeLiveHostList 返回的数据，字段名就是返回 JSON 里的键。
 */
public class HomeLiveListBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Outer list, one entry per game group; null until assigned.
         */
        private List<LiveHostsBeanX> liveHosts;

        public List<LiveHostsBeanX> getLiveHosts() {
            return liveHosts;
        }

        public void setLiveHosts(List<LiveHostsBeanX> liveHosts) {
            this.liveHosts = liveHosts;
        }

        public static class LiveHostsBeanX {

            private int gameId;
            private String gameName;
            /**
             * Inner list holding the rooms of this one game.
             */
            private List<GameLiveBean> liveHosts;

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

            public List<GameLiveBean> getLiveHosts() {
                return liveHosts;
            }

            public void setLiveHosts(List<GameLiveBean> liveHosts) {
                this.liveHosts = liveHosts;
            }
        }
    }
}
