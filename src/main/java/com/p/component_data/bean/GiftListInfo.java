/*
 * Carries a list of gifts: BaseData supplies the envelope, data is a top-level List, and each
 * DataBean is Parcelable so a single gift can move between Android components. The Parcel
 * constructor and writeToParcel must keep the same field order, and several fields have getters
 * only.
 */
package com.p.component_data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 接口 gift/getGift、gift/getUniqueGift 返回的数据，字段名就是返回 JSON 里的键。
 */
public class GiftListInfo extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        /**
         * count defaults to 0 and, unlike some other fields here, can be changed after loading
         * through setCount.
         */
        private int count;
        private String giftDescribe;
        private String giftEffect;
        private String giftIcon;
        private String giftImg;
        private String giftName;
        /**
         * giftPrice is an int, so fractional prices cannot be held, and a product such as count *
         * giftPrice overflows past 2,147,483,647 and wraps to a negative number.
         */
        private int giftPrice;
        private int id;
        /**
         * isLock, giftDescribe and giftIcon have getters but no setters, so they are assigned only
         * by the Parcel constructor, from inside the class or by reflection.
         */
        private int isLock;

        /**
         * Empty constructor for building a gift field by field; the Parcel constructor is used
         * only when unparceling.
         */
        public DataBean() {
        }

        /**
         * Order is one int, five Strings, then three ints, matching writeToParcel exactly. If
         * giftIcon and giftImg were read in swapped order, a gift written with icon "a" and image
         * "b" would come back with icon "b" and image "a", and no error would be raised.
         */
        protected DataBean(Parcel in) {
            count = in.readInt();
            giftDescribe = in.readString();
            giftEffect = in.readString();
            giftIcon = in.readString();
            giftImg = in.readString();
            giftName = in.readString();
            giftPrice = in.readInt();
            id = in.readInt();
            isLock = in.readInt();
        }

        /**
         * Appending a new field means adding its write at the end here and its read at the end of
         * the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(count);
            dest.writeString(giftDescribe);
            dest.writeString(giftEffect);
            dest.writeString(giftIcon);
            dest.writeString(giftImg);
            dest.writeString(giftName);
            dest.writeInt(giftPrice);
            dest.writeInt(id);
            dest.writeInt(isLock);
        }

        /**
         * 0 signals that the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android's Parcel machinery finds this field by the name CREATOR, so its name and its
         * public static modifiers must stay as they are.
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

        public String getGiftDescribe() {
            return giftDescribe;
        }

        public String getGiftEffect() {
            return giftEffect;
        }

        public void setGiftEffect(String giftEffect) {
            this.giftEffect = giftEffect;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public String getGiftImg() {
            return giftImg;
        }

        public void setGiftImg(String giftImg) {
            this.giftImg = giftImg;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public int getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(int giftPrice) {
            this.giftPrice = giftPrice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsLock() {
            return isLock;
        }
    }
}
