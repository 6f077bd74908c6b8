/*
 * Holds one comment's content, dynamicId and nickname, all strings. It implements Parcelable so it
 * can travel in a Parcel on its own or nested inside other parcelable objects through CREATOR.
 */
package com.p.component_data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class CommentBean implements Parcelable {

    private String content;
    private String dynamicId;
    private String nickname;

    public CommentBean() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them, content, dynamicId,
     * nickname; changing one order without the other would swap values between fields.
     */
    protected CommentBean(Parcel in) {
        content = in.readString();
        dynamicId = in.readString();
        nickname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(dynamicId);
        dest.writeString(nickname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR is what createTypedArrayList and other Parcel readers call to rebuild
     * CommentBean instances.
     */
    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel in) {
            return new CommentBean(in);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
