/*
 * Groups a room's staff by rank: one owner entry, a super-admin list, an admin list and a separate
 * count. All three groups share UserItemsBean, whose role string tells the rank, so entries from
 * any group can be handled by the same code.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 房主、超级管理员、管理员，count 为管理员人数
 */
public class ChatRoomManagerInfoBean extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A single object, not a list, and null when absent. Getter only, like both lists below.
         */
        private UserItemsBean homeowners;
        private List<UserItemsBean> superAdminList;
        private List<UserItemsBean> adminList;
        /**
         * Held on its own and not recomputed from adminList's size, so the two can disagree.
         */
        private int count;

        public UserItemsBean getHomeowners() {
            return homeowners;
        }

        public List<UserItemsBean> getSuperAdminList() {
            return superAdminList;
        }

        public List<UserItemsBean> getAdminList() {
            return adminList;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * role：Homeowners / SuperAdmin / Admin
         */
        public static class UserItemsBean {
            private int userId;
            private String nickname;
            private String headPortrait;
            /**
             * Compared as text against the three spellings listed above; those comparisons are
             * case-sensitive.
             */
            private String role;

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

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }
        }
    }
}
