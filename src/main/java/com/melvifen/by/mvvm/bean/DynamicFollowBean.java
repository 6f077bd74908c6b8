/*
 * Holds one page of posts wrapped as page then list, reusing DynamicBean from the shared data
 * module for each post.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import com.p.component_data.bean.DynamicBean;
import java.util.List;

/**
 * 动态列表（关注、圈子）
 */
public class DynamicFollowBean extends BaseData {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {
        /**
         * Null until set, so check it before handing it to a list adapter.
         */
        private List<DynamicBean> list;

        public List<DynamicBean> getList() {
            return list;
        }

        public void setList(List<DynamicBean> list) {
            this.list = list;
        }
    }
}
