/*
 * Star-mall model for items bought with fragments. data holds a DataBean whose list holds one
 * ListBean per item. Each item also has an isSelect flag with a getter and setter that starts
 * false. The class comment's type and fragmentType rules decide how duration and the fragment icon
 * are shown.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 星际商城里用碎片兑换的商品
 */
public class FragmentStarWorldBean extends BaseData {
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
         * type 1 礼物（显示数量），其它为装扮（显示天数）；fragmentType 1 时不显示碎片图标
         */
        public static class ListBean {
            private int propId;
            private int fragmentId;
            /**
             * Compared with 1 per the class comment; an unset value is 0, so the fragment icon
             * stays shown.
             */
            private int fragmentType;
            private int type;
            private String itemName;
            private int price;
            private String url;
            /**
             * Read as a quantity when type is 1 and as days otherwise, so type 2 with duration 7
             * reads as 7 days.
             */
            private int duration;
            /**
             * Starts false. Nothing in this class clears it on other items, so a caller that wants
             * a single selection must reset the previous item itself.
             */
            private boolean isSelect;

            public int getPropId() {
                return propId;
            }

            public int getFragmentId() {
                return fragmentId;
            }

            public int getFragmentType() {
                return fragmentType;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public boolean getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
