/*
 * Lists circles with id, name and cover, plus two booleans that track per-entry UI state.
 */
package com.melvifen.by.mvvm.bean;

import com.p.component_data.bean.BaseData;
import java.util.List;

/**
 * 圈子列表（动态页的分类、收藏的房间）
 */
public class CircleTabListBean extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * manage、select 只在本地列表里用
     */
    public static class DataBean {
        private int circleId;
        private String circleName;
        private String cover;
        /**
         * Both flags start false on every newly created entry, so recreating the list discards any
         * manage or select state.
         */
        private boolean manage;
        private boolean select;

        public int getCircleId() {
            return circleId;
        }

        public void setCircleId(int circleId) {
            this.circleId = circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public boolean isManage() {
            return manage;
        }

        public void setManage(boolean manage) {
            this.manage = manage;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
