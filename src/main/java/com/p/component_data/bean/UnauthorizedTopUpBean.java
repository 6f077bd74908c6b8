package com.p.component_data.bean;

public class UnauthorizedTopUpBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int count;
        private int isCert;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getIsCert() {
            return isCert;
        }

        public void setIsCert(int isCert) {
            this.isCert = isCert;
        }
    }
}
