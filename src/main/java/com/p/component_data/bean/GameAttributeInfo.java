/*
 * Describes a two-level attribute tree for a game: data is a top-level list of DataBean groups,
 * and each group holds alias, attribute and a list of child options. Each child carries a long id
 * and an isSelected flag, so selection state lives on the child objects themselves.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 game/getGameAttribute 返回的数据，字段名就是返回 JSON 里的键。
 */
public class GameAttributeInfo extends BaseData {

    /**
     * Unlike most responses here, data is a List rather than a single DataBean, so an empty or
     * null list means there are no groups.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String alias;
        private String attribute;
        /**
         * No setter; getChildAttrList returns the stored list itself, so changes through it affect
         * this group.
         */
        private List<ChildAttrListBean> childAttrList;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public List<ChildAttrListBean> getChildAttrList() {
            return childAttrList;
        }

        public static class ChildAttrListBean {

            private String alias;
            private String attribute;
            /**
             * id is a long here, while DanBean in GameDanGradingInfo uses an int id.
             */
            private long id;
            /**
             * false until setSelected(true); nothing in this class clears the flag on sibling
             * children when one is selected, so any single-choice rule lives outside this class.
             */
            private boolean isSelected;

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getAttribute() {
                return attribute;
            }

            public void setAttribute(String attribute) {
                this.attribute = attribute;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }
        }
    }
}
