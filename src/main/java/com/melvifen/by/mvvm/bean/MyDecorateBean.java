/*
 * Model for the user's owned decorations. data is a list of DataBean, one per item. One DataBean
 * type carries the name and URL fields of the seat-frame, effect and car kinds at once. Each entry
 * also has a select flag with a getter and setter that starts false. status and versionType follow
 * the class comment.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 我的装扮（座驾、头像框、房间特效）
 */
public class MyDecorateBean extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * status：1 未使用 2 已过期 4 使用中；versionType 区分新旧版资源
     */
    public static class DataBean {
        /**
         * A String here, unlike the int ids in other models, so compare it with equals.
         */
        private String id;
        /**
         * Reads 0 when absent, which matches none of 1, 2 or 4.
         */
        private int status;
        private int versionType;
        /**
         * Kept as the raw String; this class neither parses nor checks it.
         */
        private String endTime;
        private String picture;
        private String seatFrameName;
        private String seatFrameUrl;
        private String effectsImage;
        private String effectsUrl;
        private String carName;
        private String demonstrateUrl;
        private String url;
        private String specialEffectsUrl;
        private String leftSpecialEffectsUrl;
        /**
         * Starts false. Nothing here clears it on other entries, so keeping one selected item is
         * up to the caller.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getVersionType() {
            return versionType;
        }

        public void setVersionType(int versionType) {
            this.versionType = versionType;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        /**
         * seatFrameName, effectsImage, effectsUrl, carName and demonstrateUrl have only getters in
         * this class.
         */
        public String getSeatFrameName() {
            return seatFrameName;
        }

        public String getSeatFrameUrl() {
            return seatFrameUrl;
        }

        public void setSeatFrameUrl(String seatFrameUrl) {
            this.seatFrameUrl = seatFrameUrl;
        }

        public String getEffectsImage() {
            return effectsImage;
        }

        public String getEffectsUrl() {
            return effectsUrl;
        }

        public String getCarName() {
            return carName;
        }

        public String getDemonstrateUrl() {
            return demonstrateUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSpecialEffectsUrl() {
            return specialEffectsUrl;
        }

        public void setSpecialEffectsUrl(String specialEffectsUrl) {
            this.specialEffectsUrl = specialEffectsUrl;
        }

        public String getLeftSpecialEffectsUrl() {
            return leftSpecialEffectsUrl;
        }

        public void setLeftSpecialEffectsUrl(String leftSpecialEffectsUrl) {
            this.leftSpecialEffectsUrl = leftSpecialEffectsUrl;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
