package com.p.component_data.bean;

import java.util.List;

public class BackgroundImgList extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String background;
        private int bgdid;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public int getBgdid() {
            return bgdid;
        }

        public void setBgdid(int bgdid) {
            this.bgdid = bgdid;
        }
    }
}
