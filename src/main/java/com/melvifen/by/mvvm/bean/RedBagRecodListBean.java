/*
 * Red-envelope history model, used for sent and received records alike. data holds a DataBean with
 * one page of ListBean entries plus totalPage, the page count a caller can use to decide whether
 * to load more.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 红包记录（发出的 / 收到的）
 */
public class RedBagRecodListBean extends BaseData {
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
         * Reads 0 when absent, which means no pages to load.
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

        public static class ListBean {
            /**
             * Kept as the raw String; no parsing happens here.
             */
            private String createdTime;
            /**
             * An int amount per record; a missing value reads 0.
             */
            private int diamond;
            private String redEnvelopeName;
            private String nickname;
            /**
             * Has only a getter in this class.
             */
            private int number;

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public int getDiamond() {
                return diamond;
            }

            public void setDiamond(int diamond) {
                this.diamond = diamond;
            }

            public String getRedEnvelopeName() {
                return redEnvelopeName;
            }

            public void setRedEnvelopeName(String redEnvelopeName) {
                this.redEnvelopeName = redEnvelopeName;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getNumber() {
                return number;
            }
        }
    }
}
