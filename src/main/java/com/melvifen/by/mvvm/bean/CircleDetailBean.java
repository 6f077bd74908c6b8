/*
 * Describes one circle: id, name, cover, two counts, a heat value and two int flags for encryption
 * and collection. The flags are plain ints, not booleans, so callers compare them with the codes
 * noted on the data class.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;

/**
 * 圈子（聊天室）详情
 */
public class CircleDetailBean extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * isEncryption 0 不加密；isCollection 1 已收藏
     */
    public static class DataBean {
        private int circleId;
        private String circleName;
        private String cover;
        /**
         * dynamicCount and collectCount have getters only. Calling setIsCollection does not change
         * collectCount, so any displayed count has to be adjusted by the caller.
         */
        private int dynamicCount;
        private int collectCount;
        private int hot;
        /**
         * An unset value reads as 0, which the noted codes treat as not encrypted.
         */
        private int isEncryption;
        /**
         * An unset value reads as 0, which counts as not collected, since only 1 marks a collected
         * circle.
         */
        private int isCollection;

        public int getCircleId() {
            return circleId;
        }

        public void setCircleId(int circleId) {
            this.circleId = circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getDynamicCount() {
            return dynamicCount;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public int getIsEncryption() {
            return isEncryption;
        }

        public void setIsEncryption(int isEncryption) {
            this.isEncryption = isEncryption;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }
    }
}
