/*
 * Wraps a BaseData response whose data object holds two ints, count and isCert. Both are
 * primitives, so a missing key reads as 0 rather than null, and callers cannot tell an absent
 * value from zero.
 */
package com.p.component_data.bean;

/**
 * 接口 user/unauthorizedTopUp 返回的数据，字段名就是返回 JSON 里的键。
 */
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
