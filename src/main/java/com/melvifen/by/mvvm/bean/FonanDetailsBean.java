/*
 * Wish-pool detail response. Its DataBean holds the gift's image, name and price, the current and
 * total progress, the user's probability, a user count and a duration. Progress and probability
 * are Strings, so a caller must parse them before any arithmetic, such as a progress ratio.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;

/**
 * 许愿池详情，进度和概率为数字字符串
 */
public class FonanDetailsBean extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String giftImg;
        private String giftName;
        private String giftPrice;
        /**
         * Parse before comparing: as Strings, "9".compareTo("10") is positive, so "9" would sort
         * after "10".
         */
        private String currentProgress;
        /**
         * Has a getter only, like userProbability below; both can be null, so parsing needs a null
         * and format check.
         */
        private String totalProgress;
        private String userProbability;
        private int userCount;
        /**
         * Held as a long and reads 0 when absent.
         */
        private long duration;

        public String getGiftImg() {
            return giftImg;
        }

        public void setGiftImg(String giftImg) {
            this.giftImg = giftImg;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(String giftPrice) {
            this.giftPrice = giftPrice;
        }

        public String getCurrentProgress() {
            return currentProgress;
        }

        public void setCurrentProgress(String currentProgress) {
            this.currentProgress = currentProgress;
        }

        public String getTotalProgress() {
            return totalProgress;
        }

        public String getUserProbability() {
            return userProbability;
        }

        public int getUserCount() {
            return userCount;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }
}
