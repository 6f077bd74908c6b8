/*
 * Holds room turnover. A data object carries a grand total and a list of per-period rows, and each
 * row is keyed by a ymd string whose length tells the period: four digits for a year, six for a
 * month, eight for a day.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 房间流水：合计 totalFlow 和按日/月/年的 list（ymd 为 yyyy、yyyyMM 或 yyyyMMdd）
 */
public class ChatRoomHistoryMoneyList extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A double with a getter only. Summing the rows' double totals may differ from it by
         * rounding.
         */
        private double totalFlow;
        private List<ListBean> list;

        public double getTotalFlow() {
            return totalFlow;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Getter only. Since it is text, compare it as a string, or parse it by its length
             * first.
             */
            private String ymd;
            private double total;

            public String getYmd() {
                return ymd;
            }

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }
        }
    }
}
