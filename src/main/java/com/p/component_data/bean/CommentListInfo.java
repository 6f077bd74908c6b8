/*
 * Carries a comment listing: data holds a DataBean whose dynamicComments list holds top-level
 * DynamicCommentsBean entries, and each of those holds its own nextNodes list of NextNodesBean
 * child entries, so the nesting is two levels deep. Both entry types implement Parcelable, and a
 * DynamicCommentsBean writes its nextNodes list inline, so parcelling one top-level entry also
 * writes all its children. Reading follows the same path: the outer constructor reads its leading
 * fields, calls createTypedArrayList with NextNodesBean.CREATOR for the child list, then reads the
 * rest.
 */
package com.p.component_data.bean;

import android.os.Parcel;
import android.os.Parcelable;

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

    /**
     * getDynamicComments returns the held list itself, so edits by a caller change this object's
     * list.
     */
    public static class DataBean {

        private List<DynamicCommentsBean> dynamicComments;

        public List<DynamicCommentsBean> getDynamicComments() {
            return dynamicComments;
        }

        /**
         * One top-level entry with text, creation time, ids, author fields and its child list; id
         * and lastId are separate ints that this class never relates to each other.
         */
        public static class DynamicCommentsBean implements Parcelable {

            private String content;
            private String createTime;
            private int dynamicId;
            private String headPortrait;
            private int id;
            private int lastId;
            private List<DataBean.DynamicCommentsBean.NextNodesBean> nextNodes;
            private String nickname;
            private int uid;

            public DynamicCommentsBean() {
            }

            /**
             * Reads in exactly the order writeToParcel writes: content, createTime, dynamicId,
             * headPortrait, id, lastId, nextNodes, nickname, uid; the typed list sits between
             * lastId and nickname, so moving it on one side only would misread every later field.
             */
            protected DynamicCommentsBean(Parcel in) {
                content = in.readString();
                createTime = in.readString();
                dynamicId = in.readInt();
                headPortrait = in.readString();
                id = in.readInt();
                lastId = in.readInt();
                // createTypedArrayList reads the count written by writeTypedList and rebuilds each
                // element through NextNodesBean.CREATOR; a list written as null comes back as
                // null, not as an empty list.
                nextNodes = in.createTypedArrayList(NextNodesBean.CREATOR);
                nickname = in.readString();
                uid = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(content);
                dest.writeString(createTime);
                dest.writeInt(dynamicId);
                dest.writeString(headPortrait);
                dest.writeInt(id);
                dest.writeInt(lastId);
                // writeTypedList writes the element count and then each NextNodesBean's own
                // writeToParcel output, so the child entries' field order is part of this parcel's
                // layout too.
                dest.writeTypedList(nextNodes);
                dest.writeString(nickname);
                dest.writeInt(uid);
            }

            @Override
            public int describeContents() {
                // 0 means no file descriptors are written; the nested list holds only strings and
                // ints, so that stays true.
                return 0;
            }

            /**
             * Android reads this static CREATOR to rebuild entries, including when a list of them
             * is read back with createTypedArrayList.
             */
            public static final Creator<DynamicCommentsBean> CREATOR = new Creator<DynamicCommentsBean>() {
                @Override
                public DynamicCommentsBean createFromParcel(Parcel in) {
                    return new DynamicCommentsBean(in);
                }

                @Override
                public DynamicCommentsBean[] newArray(int size) {
                    return new DynamicCommentsBean[size];
                }
            };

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

            /**
             * Returns the held list, not a copy, so adding to or removing from it changes what
             * writeToParcel later writes.
             */
            public List<DataBean.DynamicCommentsBean.NextNodesBean> getNextNodes() {
                return nextNodes;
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

            /**
             * One child entry: text, creation time, head portrait, int id, lastName and nickname;
             * it holds no list of its own, which ends the nesting at two levels.
             */
            public static class NextNodesBean implements Parcelable {

                private String content;
                private String createTime;
                private String headPortrait;
                private int id;
                private String lastName;
                private String nickname;

                public NextNodesBean() {
                }

                /**
                 * Reads content, createTime, headPortrait, id, lastName, nickname, matching
                 * writeToParcel field for field; with one int placed among strings, a mismatch
                 * would make readInt and readString consume each other's data.
                 */
                protected NextNodesBean(Parcel in) {
                    content = in.readString();
                    createTime = in.readString();
                    headPortrait = in.readString();
                    id = in.readInt();
                    lastName = in.readString();
                    nickname = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(content);
                    dest.writeString(createTime);
                    dest.writeString(headPortrait);
                    dest.writeInt(id);
                    dest.writeString(lastName);
                    dest.writeString(nickname);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Used by the outer entry's createTypedArrayList call to rebuild each child
                 * element.
                 */
                public static final Creator<NextNodesBean> CREATOR = new Creator<NextNodesBean>() {
                    @Override
                    public NextNodesBean createFromParcel(Parcel in) {
                        return new NextNodesBean(in);
                    }

                    @Override
                    public NextNodesBean[] newArray(int size) {
                        return new NextNodesBean[size];
                    }
                };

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
