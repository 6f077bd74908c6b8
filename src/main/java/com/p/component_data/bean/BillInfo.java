/*
 * Bill response whose data wraps a list of entries. Each entry holds a description, income, a
 * payoff time and a total amount, all as strings.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 user/queryUserBill 返回的数据，字段名就是返回 JSON 里的键。
 */
public class BillInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null when the key is absent, so check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String description;
            /**
             * The amounts and the time are strings rather than numbers, so callers must parse them
             * before computing or formatting. income, payoffTime and totalAmount have no setters
             * and are filled by parsing.
             */
            private String income;
            private String payoffTime;
            private String totalAmount;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getIncome() {
                return income;
            }

            public String getPayoffTime() {
                return payoffTime;
            }

            public String getTotalAmount() {
                return totalAmount;
            }
        }
    }
}
