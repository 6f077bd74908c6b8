/*
 * Model for activity images shown in a room. data holds a DataBean whose list holds one ListBean
 * per activity, each with an int id and two image fields, icon and image, that are set
 * independently.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 房间里展示的活动图
 */
public class RoomActivityBean extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setList runs; nothing here replaces null with an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int id;
            /**
             * icon and image are separate Strings, and either can be null on its own.
             */
            private String icon;
            private String image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
        }
    }
}
