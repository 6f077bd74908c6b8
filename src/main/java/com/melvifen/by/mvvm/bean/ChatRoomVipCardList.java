/*
 * Lists privilege cards directly under data. Each card implements Parcelable, so it can be passed
 * between Android components. A card carries identity and display fields, an end time as text,
 * total and daily allowances with their remaining counts, and a status. The Parcel constructor and
 * writeToParcel move all ten fields in one fixed order.
 */
package com.melvifen.by.mvvm.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 特权卡列表
 */
public class ChatRoomVipCardList extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * type 2 为体验卡；cardStatus 1 使用中
     */
    public static class DataBean implements Parcelable {
        private int id;
        private String name;
        private String url;
        private int type;
        /**
         * Kept as text, so comparing it with the current time requires parsing.
         */
        private String endTime;
        /**
         * The four count fields have getters only and pair up as allowance and remaining. For
         * example, totalCount 10 with totalRemainCount 3 gives 7 used when subtracted; the daily
         * pair works the same way.
         */
        private int totalCount;
        private int totalRemainCount;
        private int dailyCount;
        private int dailyRemainCount;
        /**
         * An unset status reads as 0, which is not the in-use code.
         */
        private int cardStatus;

        /**
         * Needed because the Parcel constructor is protected; it leaves every field at its default
         * until setters run.
         */
        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalRemainCount() {
            return totalRemainCount;
        }

        public int getDailyCount() {
            return dailyCount;
        }

        public int getDailyRemainCount() {
            return dailyRemainCount;
        }

        public int getCardStatus() {
            return cardStatus;
        }

        /**
         * Reads back id, name, url, type, endTime, the four counts and cardStatus. This order must
         * match writeToParcel exactly, or every later field receives the wrong value.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            url = in.readString();
            type = in.readInt();
            endTime = in.readString();
            totalCount = in.readInt();
            totalRemainCount = in.readInt();
            dailyCount = in.readInt();
            dailyRemainCount = in.readInt();
            cardStatus = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any field added to the class has to be written here and read in the constructor at
            // the same position.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(url);
            dest.writeInt(type);
            dest.writeString(endTime);
            dest.writeInt(totalCount);
            dest.writeInt(totalRemainCount);
            dest.writeInt(dailyCount);
            dest.writeInt(dailyRemainCount);
            dest.writeInt(cardStatus);
        }

        @Override
        public int describeContents() {
            // Returns 0 because a card holds no file descriptors.
            return 0;
        }

        /**
         * Android finds this static CREATOR field to rebuild cards from a Parcel and to size typed
         * arrays.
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
    }
}
