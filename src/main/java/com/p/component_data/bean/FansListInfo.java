/*
 * Wraps a follower list; each FansBean adds nothing to CommenUserBean, and the list has only a
 * getter, which returns the stored reference and is null until assigned.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 fans/getFans 返回的数据，字段名就是返回 JSON 里的键。
 */
public class FansListInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<FansBean> fans;

        public List<FansBean> getFans() {
            return fans;
        }

        public static class FansBean extends CommenUserBean {
        }
    }
}
