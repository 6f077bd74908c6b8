/*
 * Holds one item's data: author fields, circle fields, text, media fields, sizes, counters, int
 * flags, a list of CommentBean items and an isExpand boolean. It implements Parcelable so a whole
 * item, with its comment list, can be passed in a Parcel: writeToParcel writes all twenty-five
 * fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Apart from parcelling, the members are plain accessors with no checks
 * or derived values.
 */
package com.p.component_data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class DynamicBean implements Parcelable {

    private String birthday;
    private int circleId;
    private String circleImage;
    private String circleName;
    /**
     * commentCount is stored apart from commentList, so it is not derived from the list's size and
     * may differ from it; setCommentCount does not touch the list.
     */
    private int commentCount;
    private List<CommentBean> commentList;
    private String content;
    private String createTime;
    private String distance;
    /**
     * dynamicId and id are two separate ints, each with its own accessors; this class does not
     * keep them equal.
     */
    private int dynamicId;
    private int gender;
    private String headPortrait;
    private int height;
    private int id;
    private String imgs;
    /**
     * isExpand is the only boolean field, and it is parcelled too, so its value survives being
     * passed through a Parcel.
     */
    private boolean isExpand;
    private int isFollow;
    private int isTop;
    private int isZan;
    private String nickname;
    private int shareCount;
    private int uid;
    private String video;
    private int width;
    private int zanCount;

    public DynamicBean() {
    }

    /**
     * Reads all twenty-five fields in declaration order, the order writeToParcel writes them; any
     * field added, removed or moved must change both methods in step, or every later read picks up
     * the wrong bytes.
     */
    protected DynamicBean(Parcel in) {
        birthday = in.readString();
        circleId = in.readInt();
        circleImage = in.readString();
        circleName = in.readString();
        commentCount = in.readInt();
        // Rebuilds the comment list with CommentBean.CREATOR; a list written as null by
        // writeTypedList is read back as null.
        commentList = in.createTypedArrayList(CommentBean.CREATOR);
        content = in.readString();
        createTime = in.readString();
        distance = in.readString();
        dynamicId = in.readInt();
        gender = in.readInt();
        headPortrait = in.readString();
        height = in.readInt();
        id = in.readInt();
        imgs = in.readString();
        // The boolean comes back from one byte: writeToParcel stores 1 for true and 0 for false,
        // and any nonzero byte reads as true.
        isExpand = in.readByte() != 0;
        isFollow = in.readInt();
        isTop = in.readInt();
        isZan = in.readInt();
        nickname = in.readString();
        shareCount = in.readInt();
        uid = in.readInt();
        video = in.readString();
        width = in.readInt();
        zanCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(birthday);
        dest.writeInt(circleId);
        dest.writeString(circleImage);
        dest.writeString(circleName);
        dest.writeInt(commentCount);
        // writeTypedList writes the element count followed by each CommentBean's own writeToParcel
        // output, so CommentBean's field order is part of this layout.
        dest.writeTypedList(commentList);
        dest.writeString(content);
        dest.writeString(createTime);
        dest.writeString(distance);
        dest.writeInt(dynamicId);
        dest.writeInt(gender);
        dest.writeString(headPortrait);
        dest.writeInt(height);
        dest.writeInt(id);
        dest.writeString(imgs);
        // Stores isExpand as a single byte, 1 or 0, which the Parcel constructor turns back into a
        // boolean.
        dest.writeByte((byte) (isExpand ? 1 : 0));
        dest.writeInt(isFollow);
        dest.writeInt(isTop);
        dest.writeInt(isZan);
        dest.writeString(nickname);
        dest.writeInt(shareCount);
        dest.writeInt(uid);
        dest.writeString(video);
        dest.writeInt(width);
        dest.writeInt(zanCount);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written; the nested CommentBean list holds only strings.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild DynamicBean objects and arrays of them from a
     * Parcel.
     */
    public static final Creator<DynamicBean> CREATOR = new Creator<DynamicBean>() {
        @Override
        public DynamicBean createFromParcel(Parcel in) {
            return new DynamicBean(in);
        }

        @Override
        public DynamicBean[] newArray(int size) {
            return new DynamicBean[size];
        }
    };

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public String getCircleImage() {
        return circleImage;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Returns the held list itself, so a caller's changes to it are what the next writeToParcel
     * writes.
     */
    public List<CommentBean> getCommentList() {
        return commentList;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    /**
     * The getter is named isExpand and the setter setExpand, so tools that follow JavaBeans naming
     * see this as a property called expand.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsTop() {
        return isTop;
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

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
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

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }
}
