/*
 * Lists users who liked a post. They are wrapped as page then list, and each entry carries an id,
 * nickname, avatar and a follow flag.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 给动态点赞的人
 */
public class DynamicLikeBean extends BaseData {
    /**
     * Callers go through getPage().getList(), and either level can be null.
     */
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * isFollow 1 已关注
         */
        public static class ListBean {
            private int userId;
            private String nickname;
            private String headPortrait;
            /**
             * An int flag: an unset 0 reads as not followed, since only 1 marks following.
             * setIsFollow lets a follow action update the entry in place without reloading the
             * page.
             */
            private int isFollow;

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

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }
        }
    }
}
