/*
 * Carries the summary of a finished live session: BaseData supplies the envelope, and DataBean
 * holds counts, the time spent and the host's nickname and headPortrait. DataBean implements
 * Parcelable so it can be passed between Android components in an Intent or Bundle; the outer
 * EndLiveInfo does not, so only DataBean can be parceled.
 */
package com.p.component_data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接口 live/endLive 返回的数据，字段名就是返回 JSON 里的键。
 */
public class EndLiveInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private int fansCount;
        private String headPortrait;
        private int maxMemberNum;
        private int newFansCount;
        private String nickname;
        private int scount;
        private int spendTime;

        /**
         * Kept alongside the Parcel constructor so the object can also be built empty and filled
         * through setters.
         */
        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: int, String, int, int,
         * String, int, int. A Parcel stores no field names, so swapping two reads of the same type
         * silently swaps the values, e.g. reading scount before newFansCount would put each count
         * into the other field.
         */
        protected DataBean(Parcel in) {
            fansCount = in.readInt();
            headPortrait = in.readString();
            maxMemberNum = in.readInt();
            newFansCount = in.readInt();
            nickname = in.readString();
            scount = in.readInt();
            spendTime = in.readInt();
        }

        /**
         * flags is not used. When adding a field, append its write here and its matching read at
         * the same position in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(fansCount);
            dest.writeString(headPortrait);
            dest.writeInt(maxMemberNum);
            dest.writeInt(newFansCount);
            dest.writeString(nickname);
            dest.writeInt(scount);
            dest.writeInt(spendTime);
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android's unparceling looks this field up by the name CREATOR, so it must stay public,
         * static and named exactly that.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size whose elements are all null.
                return new DataBean[size];
            }
        };

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public int getMaxMemberNum() {
            return maxMemberNum;
        }

        public void setMaxMemberNum(int maxMemberNum) {
            this.maxMemberNum = maxMemberNum;
        }

        public int getNewFansCount() {
            return newFansCount;
        }

        public void setNewFansCount(int newFansCount) {
            this.newFansCount = newFansCount;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getScount() {
            return scount;
        }

        public void setScount(int scount) {
            this.scount = scount;
        }

        public int getSpendTime() {
            return spendTime;
        }

        public void setSpendTime(int spendTime) {
            this.spendTime = spendTime;
        }
    }
}
