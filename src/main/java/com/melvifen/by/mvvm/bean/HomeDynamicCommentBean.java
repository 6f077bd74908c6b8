/*
 * Comment-list model for a post. page holds a PageBean whose list holds one ListBean per comment,
 * and each ListBean carries its shown replies as Node objects. ListBean and Node implement Android
 * Parcelable so they can travel in a Bundle or Intent. Each one's Parcel constructor reads fields
 * in the same order that its writeToParcel writes them, and ListBean nests its Node list through
 * Node.CREATOR. Changing the order or type on one side without the other corrupts every field
 * after the change.
 */
package com.melvifen.by.mvvm.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 动态的评论列表，每条带前几条回复 nodes
 */
public class HomeDynamicCommentBean extends BaseData {
    /**
     * Null until setPage runs.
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
         * One comment with its author, text, time and reply data; it is Parcelable so it can be
         * passed between screens.
         */
        public static class ListBean implements Parcelable {
            private int id;
            private int uid;
            private int dynamicId;
            private String nickname;
            private String headPortrait;
            private String content;
            private String createTime;
            private int nodesCount;
            private List<Node> nodes;

            /**
             * No-argument constructor, separate from the Parcel one; ints start at 0 and
             * references at null.
             */
            public ListBean() {
            }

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

            public int getDynamicId() {
                return dynamicId;
            }

            public void setDynamicId(int dynamicId) {
                this.dynamicId = dynamicId;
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
             * Stored apart from nodes and never derived from it here, so it need not equal
             * nodes.size().
             */
            public int getNodesCount() {
                return nodesCount;
            }

            public List<Node> getNodes() {
                return nodes;
            }

            /**
             * Reads three ints, four Strings, one int and then the typed Node list, in exactly the
             * order writeToParcel writes them.
             */
            protected ListBean(Parcel in) {
                id = in.readInt();
                uid = in.readInt();
                dynamicId = in.readInt();
                nickname = in.readString();
                headPortrait = in.readString();
                content = in.readString();
                createTime = in.readString();
                nodesCount = in.readInt();
                // createTypedArrayList returns null when a null list was written, so nodes can
                // come back null as well as empty.
                nodes = in.createTypedArrayList(Node.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(uid);
                dest.writeInt(dynamicId);
                dest.writeString(nickname);
                dest.writeString(headPortrait);
                dest.writeString(content);
                dest.writeString(createTime);
                dest.writeInt(nodesCount);
                // Writes a count and then each Node through Node.writeToParcel; a null list is
                // written as a marker that reads back as null.
                dest.writeTypedList(nodes);
            }

            @Override
            public int describeContents() {
                // 0 because no field holds a file descriptor.
                return 0;
            }

            /**
             * Parcel and Bundle rebuild ListBean through this field, which must be public static
             * final and named CREATOR.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Gives an array whose slots are null until the framework fills them.
                    return new ListBean[size];
                }
            };
        }

        /**
         * 一条回复：uid 回复 lastUid
         */
        public static class Node implements Parcelable {
            private int uid;
            private String nickname;
            private int lastUid;
            private String lastNickname;
            private String content;

            /**
             * No-argument constructor; ints start at 0 and Strings at null.
             */
            public Node() {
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

            public int getLastUid() {
                return lastUid;
            }

            public String getLastNickname() {
                return lastNickname;
            }

            public void setLastNickname(String lastNickname) {
                this.lastNickname = lastNickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Mirrors writeToParcel as int, String, int, String, String; reading an int where a
             * String was written would shift every later field.
             */
            protected Node(Parcel in) {
                uid = in.readInt();
                nickname = in.readString();
                lastUid = in.readInt();
                lastNickname = in.readString();
                content = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(uid);
                dest.writeString(nickname);
                dest.writeInt(lastUid);
                dest.writeString(lastNickname);
                dest.writeString(content);
            }

            @Override
            public int describeContents() {
                // 0 because no field holds a file descriptor.
                return 0;
            }

            /**
             * Used by ListBean's createTypedArrayList and writeTypedList path to rebuild each
             * reply.
             */
            public static final Creator<Node> CREATOR = new Creator<Node>() {
                @Override
                public Node createFromParcel(Parcel in) {
                    return new Node(in);
                }

                @Override
                public Node[] newArray(int size) {
                    return new Node[size];
                }
            };
        }
    }
}
