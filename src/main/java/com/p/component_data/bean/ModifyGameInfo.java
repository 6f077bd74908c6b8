/*
 * Response for a host's game settings: cover, order time, price with unit, snapshot, a voice clip
 * with its length, and a nested list of selectable attributes. The wrapper adds one DataBean to
 * BaseData; DataBean holds the values and each AttributeBean is one element of the nested list.
 * Everything is plain storage with accessors and no checks.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 play/queryHostGameAttr 返回的数据，字段名就是返回 JSON 里的键。
 */
public class ModifyGameInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A list of lists: each outer element is itself a list of AttributeBean, so a single
         * attribute is reached as getAttribute().get(i).get(j), and either level may be null or
         * empty.
         */
        private List<List<AttributeBean>> attribute;
        private String cover;
        private String orderTime;
        /**
         * price is a whole-number int and unit is free text kept beside it; nothing here combines
         * the two.
         */
        private int price;
        private String snapshot;
        private String unit;
        private String voice;
        private int voiceTime;

        public List<List<AttributeBean>> getAttribute() {
            return attribute;
        }

        public void setAttribute(List<List<AttributeBean>> attribute) {
            this.attribute = attribute;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        /**
         * snapshot has a getter but no setter, so this class's methods cannot change it.
         */
        public String getSnapshot() {
            return snapshot;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public int getVoiceTime() {
            return voiceTime;
        }

        public void setVoiceTime(int voiceTime) {
            this.voiceTime = voiceTime;
        }

        public static class AttributeBean {

            private String alias;
            private String attribute;
            private int id;
            /**
             * setSelection changes the flag on this object, so every list holding the same
             * AttributeBean sees the new value; it is false until set.
             */
            private boolean isSelection;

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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isSelection() {
                return isSelection;
            }

            public void setSelection(boolean isSelection) {
                this.isSelection = isSelection;
            }
        }
    }
}
