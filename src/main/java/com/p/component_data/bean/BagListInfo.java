/*
 * Backpack response whose data is a list of items. DataBean implements Parcelable, so an item can
 * travel through an Intent or Bundle. Besides the parsed fields, it carries an isChecked flag.
 */
package com.p.component_data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 接口 user/userBackpack 返回的数据，字段名就是返回 JSON 里的键。
 */
public class BagListInfo extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private int count;
        private String id;
        private boolean isChecked;
        private String itemName;
        private String picture;
        private int type;
        private int useCount;

        /**
         * No-argument constructor used by JSON parsing and by code that builds items by hand.
         */
        public DataBean() {
        }

        /**
         * Reads fields in the same order writeToParcel writes them (count, id, isChecked,
         * itemName, picture, type, useCount). A new field must go at the same position in both
         * methods or every later field is misread.
         */
        protected DataBean(Parcel in) {
            count = in.readInt();
            id = in.readString();
            // The boolean travels as a byte, written as 1 or 0, and any non-zero byte reads back
            // as true.
            isChecked = in.readByte() != 0;
            itemName = in.readString();
            picture = in.readString();
            type = in.readInt();
            useCount = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
            dest.writeString(id);
            dest.writeByte((byte) (isChecked ? 1 : 0));
            dest.writeString(itemName);
            dest.writeString(picture);
            dest.writeInt(type);
            dest.writeInt(useCount);
        }

        @Override
        public int describeContents() {
            // 0 declares that the parcel contents hold no file descriptors.
            return 0;
        }

        /**
         * Parcel finds this public static field named CREATOR to rebuild items; it calls the
         * parcel constructor for one item and allocates arrays for lists.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUseCount() {
            return useCount;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }
    }
}
