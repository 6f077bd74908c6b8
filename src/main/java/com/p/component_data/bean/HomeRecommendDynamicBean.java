/*
 * Carries a feed of posts: BaseData supplies the envelope, DataBean wraps dynamicList, and each
 * DynamicListBean holds one post's id, author fields, media strings and like and comment counts.
 * Only DynamicListBean implements Serializable, so a single post can be put into an Intent or
 * Bundle while the outer classes cannot.
 */
package com.p.component_data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口 dynamic/getHomeHotDynamic、dynamic/getHomeHotRandDynamic 返回的数据，字段名就是返回 JSON 里的键。
 */
public class HomeRecommendDynamicBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * null until setDynamicList; the getter returns this same list, so sorting or removing
         * through the returned reference changes this object.
         */
        private List<DataBean.DynamicListBean> dynamicList;

        public List<DataBean.DynamicListBean> getDynamicList() {
            return dynamicList;
        }

        public void setDynamicList(List<DataBean.DynamicListBean> dynamicList) {
            this.dynamicList = dynamicList;
        }

        /**
         * Every field is a String or a primitive, so default Java serialization can write the
         * whole object, while a field of a non-serializable type would make it throw
         * NotSerializableException. With no explicit serialVersionUID the runtime derives one from
         * the class structure, so adding or removing a field makes earlier serialized instances
         * fail to deserialize.
         */
        public static class DynamicListBean implements Serializable {

            private String birthday;
            /**
             * commentCount is a stored int, not counted from any list held here.
             */
            private int commentCount;
            private String content;
            /**
             * dynamicId is an int and reads 0 when never set.
             */
            private int dynamicId;
            /**
             * gif is a separate String from imgs and video, and each may be null independently.
             */
            private String gif;
            private String headPortrait;
            /**
             * Only height is stored here, with no width field, whereas DynamicDetailsBean.DataBean
             * holds both.
             */
            private int height;
            private String imgs;
            private int isFans;
            /**
             * isZan and zanCount are independent ints; setting one does not update the other, so a
             * local change needs both setters, e.g. setZanCount(getZanCount() + 1) takes a count
             * of 5 to 6.
             */
            private int isZan;
            private String nickname;
            private int uid;
            private String video;
            private int zanCount;

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getDynamicId() {
                return dynamicId;
            }

            public void setDynamicId(int dynamicId) {
                this.dynamicId = dynamicId;
            }

            public String getGif() {
                return gif;
            }

            public void setGif(String gif) {
                this.gif = gif;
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

            public int getZanCount() {
                return zanCount;
            }

            public void setZanCount(int zanCount) {
                this.zanCount = zanCount;
            }
        }
    }
}
