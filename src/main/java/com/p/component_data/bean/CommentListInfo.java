package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 dynamic/getCommentsDynamic 返回的数据，字段名就是返回 JSON 里的键。
 */
public class CommentListInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<DynamicCommentsBean> dynamicComments;

        public List<DynamicCommentsBean> getDynamicComments() {
            return dynamicComments;
        }

        public void setDynamicComments(List<DynamicCommentsBean> dynamicComments) {
            this.dynamicComments = dynamicComments;
        }

        public static class DynamicCommentsBean {

            private String content;
            private String createTime;
            private int dynamicId;
            private String headPortrait;
            private int id;
            private int lastId;
            private List<DataBean.DynamicCommentsBean.NextNodesBean> nextNodes;
            private String nickname;
            private int uid;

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

            public int getDynamicId() {
                return dynamicId;
            }

            public void setDynamicId(int dynamicId) {
                this.dynamicId = dynamicId;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLastId() {
                return lastId;
            }

            public void setLastId(int lastId) {
                this.lastId = lastId;
            }

            public List<DataBean.DynamicCommentsBean.NextNodesBean> getNextNodes() {
                return nextNodes;
            }

            public void setNextNodes(List<DataBean.DynamicCommentsBean.NextNodesBean> nextNodes) {
                this.nextNodes = nextNodes;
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

            public static class NextNodesBean {

                private String content;
                private String createTime;
                private String headPortrait;
                private int id;
                private String lastName;
                private String nickname;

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

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public void setHeadPortrait(String headPortrait) {
                    this.headPortrait = headPortrait;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getLastName() {
                    return lastName;
                }

                public void setLastName(String lastName) {
                    this.lastName = lastName;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
