/*
 * Holds a list of DataBean boxes, each with an image string, a name, an int price and a string id.
 * DataBean implements Parcelable so a box, or a list of boxes, can travel in an Android Parcel.
 * writeToParcel writes the four fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.p.component_data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 接口 chat/blindBoxList、user/diamondToLuckyStar 返回的数据，字段名就是返回 JSON 里的键。
 */
public class BlindBoxList extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String boxImg;
        private String boxName;
        private int boxPrice;
        private String id;

        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them (string, string, int,
         * string); reordering one side without the other would shift every later value into the
         * wrong field.
         */
        protected DataBean(Parcel in) {
            boxImg = in.readString();
            boxName = in.readString();
            boxPrice = in.readInt();
            id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(boxImg);
            dest.writeString(boxName);
            dest.writeInt(boxPrice);
            dest.writeString(id);
        }

        @Override
        public int describeContents() {
            // 0 says this parcel carries no file descriptors, which holds since only strings and
            // an int are written.
            return 0;
        }

        /**
         * Android reads this static CREATOR field to rebuild DataBean objects and arrays of them
         * from a Parcel.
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

        public String getBoxImg() {
            return boxImg;
        }

        public void setBoxImg(String boxImg) {
            this.boxImg = boxImg;
        }

        public String getBoxName() {
            return boxName;
        }

        public void setBoxName(String boxName) {
            this.boxName = boxName;
        }

        public int getBoxPrice() {
            return boxPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
