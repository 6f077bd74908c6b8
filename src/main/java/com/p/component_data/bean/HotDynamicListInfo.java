/*
 * Response wrapper extending BaseData with a list of DataBean entries; each entry extends
 * DynamicBean and adds nobility, create time, gif and experience, all with plain accessors.
 */
package com.p.component_data.bean;

import android.os.Parcel;

import java.util.List;

public class HotDynamicListInfo extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends DynamicBean {

        private int nobility;
        private String create_time;
        private String gif;
        private double experience;


        /**
         * Protected, and passes the parcel only to DynamicBean's constructor; the four fields
         * declared here are not read from it and start at 0, null, null and 0.0.
         */
        protected DataBean(Parcel in) {
            super(in);
        }


        public int getNobility() {
            return nobility;
        }

        public void setNobility(int nobility) {
            this.nobility = nobility;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getGif() {
            return gif;
        }

        public void setGif(String gif) {
            this.gif = gif;
        }

        public double getExperience() {
            return experience;
        }

        public void setExperience(double experience) {
            this.experience = experience;
        }

    }
    
}
