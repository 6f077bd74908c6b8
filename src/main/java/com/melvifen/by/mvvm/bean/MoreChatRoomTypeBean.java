/*
 * Describes one chat-room option with a type code, name and resource id, plus extras that depend
 * on the type, and can be passed through a Parcel. Each of the three constructors fills a
 * different subset of the fields.
 */
package com.melvifen.by.mvvm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MoreChatRoomTypeBean implements Parcelable {
    private int type;
    private String name;
    private int resId;
    private boolean isShow;
    private int isEncryption;
    private int auction;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getIsEncryption() {
        return isEncryption;
    }

    public void setIsEncryption(int isEncryption) {
        this.isEncryption = isEncryption;
    }

    public int getAuction() {
        return auction;
    }

    public void setAuction(int auction) {
        this.auction = auction;
    }

    /**
     * The int argument goes to isEncryption when type is 6, goes to auction when type is 9, and is
     * ignored for any other type. For example, (9, name, res, 1) leaves isEncryption at 0 and sets
     * auction to 1.
     */
    public MoreChatRoomTypeBean(int type, String name, int resId, int encryption) {
        this.type = type;
        this.name = name;
        this.resId = resId;
        switch (type){
            case 6:
                isEncryption = encryption;
                break;
            case 9:
                auction = encryption;
                break;
        }
    }

    /**
     * The only constructor that sets isShow; the others leave it false.
     */
    public MoreChatRoomTypeBean(int type, String name, int resId, boolean isShow) {
        this.type = type;
        this.name = name;
        this.resId = resId;
        this.isShow = isShow;
    }

    public MoreChatRoomTypeBean(int type, String name, int resId) {
        this.type = type;
        this.name = name;
        this.resId = resId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type, name and resId in this order, and the Parcel constructor must read them
        // back in the same order.
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeInt(this.resId);
    }

    protected MoreChatRoomTypeBean(Parcel in) {
        this.type = in.readInt();
        this.name = in.readString();
        // isShow, isEncryption and auction are not read here, so they keep their defaults of false
        // and 0.
        this.resId = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<MoreChatRoomTypeBean> CREATOR = new Creator<MoreChatRoomTypeBean>() {
        @Override
        public MoreChatRoomTypeBean createFromParcel(Parcel source) {
            return new MoreChatRoomTypeBean(source);
        }

        @Override
        public MoreChatRoomTypeBean[] newArray(int size) {
            return new MoreChatRoomTypeBean[size];
        }
    };
}
