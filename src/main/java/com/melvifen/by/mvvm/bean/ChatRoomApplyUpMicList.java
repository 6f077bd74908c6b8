/*
 * Lists users who asked to go on the mic, as a flat list of entries with id, nickname, avatar and
 * gender.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 申请上麦的用户列表
 */
public class ChatRoomApplyUpMicList extends BaseData {
    /**
     * The list sits directly in data, unlike beans that wrap it in a DataBean holder. It is null
     * until set.
     */
    private List<ListBean> data;

    public List<ListBean> getData() {
        return data;
    }

    public void setData(List<ListBean> data) {
        this.data = data;
    }

    public static class ListBean {
        private int userId;
        private String nickname;
        private String headPortrait;
        /**
         * Gender is a bare int code, and an unset value reads as 0.
         */
        private int gender;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }
}
