/*
 * Response whose data is a JSON array of background entries, each with an image string and a
 * numeric bgdid.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 chat/getChatRoomBackground 返回的数据，字段名就是返回 JSON 里的键。
 */
public class BackgroundImgList extends BaseData {

    /**
     * The data is a list directly rather than an object wrapping one, so the response's data must
     * be a JSON array.
     */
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
