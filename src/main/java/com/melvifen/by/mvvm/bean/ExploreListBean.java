/*
 * Holds exploration records. A data object carries one page of entries and totalPage. Entries have
 * the same fields as BuyRecordBean's, but here duration's meaning depends on type.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 星际探索记录
 */
public class ExploreListBean extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * A caller paging through results can stop once the requested page passes totalPage. It
         * reads as 0 when unset.
         */
        private int totalPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * type 1 礼物 2 头像框 3 座驾 4 其它；礼物为数量，装扮为天数
         */
        public static class ListBean {
            private int type;
            private String itemName;
            /**
             * For example, type 1 with duration 5 means five gifts, while type 2 with duration 5
             * means five days. The unit for type 4 is not stated.
             */
            private int duration;
            private String createdTime;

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

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }
        }
    }
}
