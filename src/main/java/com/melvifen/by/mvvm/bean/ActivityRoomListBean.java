/*
 * Holds a room's activity pictures. A data object wraps a list of entries. Only the entry type
 * implements Parcelable, so a single entry can go into an Intent or Bundle, but the wrapper and
 * the list holder cannot. Each entry's Parcel constructor reads its fields back in exactly the
 * order writeToParcel writes them.
 */
package com.melvifen.by.mvvm.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 房间活动图列表（activityPictureList）
 */
public class ActivityRoomListBean extends BaseData {
    /**
     * Null until set. Callers reach entries through getData().getList(), so both levels need a
     * null check before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一条活动：小图 icon、大图 image，status 1 上架 2 下架
         */
        public static class ListBean implements Parcelable {
            private String id;
            private int roomId;
            private String name;
            private String icon;
            private String image;
            /**
             * An unset status stays at the int default 0, which matches neither documented value.
             */
            private int status;

            /**
             * A no-argument constructor is kept beside the protected Parcel constructor, so
             * entries can still be built empty and filled through setters.
             */
            public ListBean() {
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getRoomId() {
                return roomId;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Rebuilds an entry from a Parcel in the order id, roomId, name, icon, image, status.
             * Parcel values carry no names, so this order must match writeToParcel field for
             * field; one swapped read would shift every later field.
             */
            protected ListBean(Parcel in) {
                id = in.readString();
                roomId = in.readInt();
                name = in.readString();
                icon = in.readString();
                image = in.readString();
                status = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Strings may be null here, because Parcel.writeString stores a null and
                // readString returns it as null.
                dest.writeString(id);
                dest.writeInt(roomId);
                dest.writeString(name);
                dest.writeString(icon);
                dest.writeString(image);
                dest.writeInt(status);
            }

            @Override
            public int describeContents() {
                // Returns 0 because an entry holds no file descriptors.
                return 0;
            }

            /**
             * Android looks up this static CREATOR field to unparcel a ListBean. newArray lets the
             * framework create typed arrays of entries.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
