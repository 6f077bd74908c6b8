/*
 * Holds one page of replies under a comment. The replies are wrapped as page then list, where
 * other beans use data. Each reply stores its author's id, nickname and avatar, its content and
 * creation time, plus a lastUid and lastNickname pair.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 一条评论下的回复列表
 */
public class CommentNodeBean extends BaseData {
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

        public static class ListBean {
            private int id;
            private int uid;
            private String nickname;
            private String headPortrait;
            private String content;
            /**
             * Kept as text, so any ordering by time requires parsing it first.
             */
            private String createTime;
            private int lastUid;
            private String lastNickname;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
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

            /**
             * Getter only, and it reads as 0 when unset. setLastNickname does not touch lastUid,
             * so the pair can fall out of step if only the nickname is changed.
             */
            public int getLastUid() {
                return lastUid;
            }

            public String getLastNickname() {
                return lastNickname;
            }

            public void setLastNickname(String lastNickname) {
                this.lastNickname = lastNickname;
            }
        }
    }
}
