/*
 * Holds one post's detail: BaseData supplies the shared envelope, and the data field carries one
 * nested DataBean with the post's author, text, media and like fields. Every member is a plain
 * field with a getter and a setter, and nothing is validated, derived or copied, so a caller reads
 * back exactly what was last stored.
 */
package com.p.component_data.bean;

/**
 * 接口 dynamic/getDynamicById 返回的数据，字段名就是返回 JSON 里的键。
 */
public class DynamicDetailsBean extends BaseData {

    /**
     * Stays null until setData runs, so getData().getContent() throws NullPointerException when no
     * DataBean was assigned; check getData() for null first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an instance of the outer class.
     */
    public static class DataBean {

        /**
         * birthday and createTime are kept as raw strings, so any date parsing happens outside
         * this class.
         */
        private String birthday;
        private String content;
        private String createTime;
        /**
         * The int fields default to 0 when never set, so a stored 0 cannot be told apart from an
         * unset value here.
         */
        private int gender;
        private String headPortrait;
        private int height;
        /**
         * imgs is a single String rather than a collection, and video is a separate String; either
         * may be null when unset.
         */
        private String imgs;
        private int isFans;
        private int isZan;
        private String nickname;
        private int uid;
        private String video;
        /**
         * width and height are 0 until set, so a ratio computed from them must guard against zero;
         * for example height / width with width 0 throws ArithmeticException in int division.
         */
        private int width;
        private int zanCount;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public int getIsFans() {
            return isFans;
        }

        public void setIsFans(int isFans) {
            this.isFans = isFans;
        }

        public int getIsZan() {
            return isZan;
        }

        public void setIsZan(int isZan) {
            this.isZan = isZan;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getZanCount() {
            return zanCount;
        }

        public void setZanCount(int zanCount) {
            this.zanCount = zanCount;
        }
    }
}
