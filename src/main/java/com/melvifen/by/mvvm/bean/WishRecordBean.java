/*
 * Response wrapper with two levels of nesting: the BaseData fields, then a DataBean holding the
 * list, then one ListBean per record with the user's nickname and avatar, the gift's name and
 * image, and a creation time. Reading a record means going through data, then list, then an item,
 * and any of these steps can be null.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 许愿记录
 */
public class WishRecordBean extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Extra object level around the list, so a non-null getData() does not guarantee a non-null
     * getList().
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String nickName;
            private String headPortrait;
            private String giftName;
            private String giftImg;
            /**
             * Kept as the raw string it arrives as; nothing here parses it or handles time zones.
             */
            private String createdTime;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public String getGiftImg() {
                return giftImg;
            }

            public void setGiftImg(String giftImg) {
                this.giftImg = giftImg;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }
        }
    }
}
