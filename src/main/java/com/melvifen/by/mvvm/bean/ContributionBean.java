/*
 * Ranks users for a room board. Each entry has id, nickname, avatar, two double scores, a level
 * and a charm value. Nothing here sorts the list, so entries keep the order in which they were
 * stored.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 房间贡献 / 魅力 / 在线榜
 */
public class ContributionBean extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * scount 本期值，allScount 累计值
     */
    public static class DataBean {
        private int id;
        private String nickname;
        private String headPortrait;
        /**
         * Held as doubles, so String.valueOf on 12 gives "12.0"; display code needs its own number
         * format.
         */
        private double scount;
        private double allScount;
        /**
         * Plain ints that read as 0 when unset.
         */
        private int level;
        private int charm;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public double getScount() {
            return scount;
        }

        public void setScount(double scount) {
            this.scount = scount;
        }

        public double getAllScount() {
            return allScount;
        }

        public void setAllScount(double allScount) {
            this.allScount = allScount;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getCharm() {
            return charm;
        }

        public void setCharm(int charm) {
            this.charm = charm;
        }
    }
}
