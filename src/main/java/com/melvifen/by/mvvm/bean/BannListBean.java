/*
 * Carries a room's blacklist or mute list as a flat list of users, each with a numeric id, a
 * nickname and an avatar.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 房间黑名单 / 禁言名单
 */
public class BannListBean extends BaseData {
    /**
     * The list sits directly in data with no holder object in between. It is null until set, so
     * check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Reads as the int default 0 when never set.
         */
        private int userId;
        private String nickName;
        private String headPortrait;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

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
    }
}
