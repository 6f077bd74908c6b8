/*
 * Discovery recommendation model carrying two independent lists: banner entries and party-room
 * entries. Both lists are null until set. BannerBean and DataBean share nothing and can be read in
 * any order.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 发现页推荐：顶部 banner 与派对房间
 */
public class FindRecommdendBean extends BaseData {
    private List<BannerBean> banner;
    private List<DataBean> data;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * type 1 网页 2 房间 3 其它
     */
    public static class BannerBean {
        /**
         * A plain int, so an absent value reads as 0, which matches none of the listed types 1 to
         * 3.
         */
        private int type;
        /**
         * bannerUrl and jumpUrl have getters only in this class and are null when never filled.
         */
        private String bannerUrl;
        private String jumpUrl;
        private int roomId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }
    }

    /**
     * status 1 正在开播
     */
    public static class DataBean {
        private int roomId;
        private String cover;
        /**
         * Reads 0 when absent, which is not 1, so such a room does not count as live under the
         * meaning given above.
         */
        private int status;

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
