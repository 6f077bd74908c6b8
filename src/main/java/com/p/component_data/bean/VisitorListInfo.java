package com.p.component_data.bean;

import java.util.List;

public class VisitorListInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<VisitorRecordListBean> visitorRecordList;

        public List<VisitorRecordListBean> getVisitorRecordList() {
            return visitorRecordList;
        }

        public void setVisitorRecordList(List<VisitorRecordListBean> visitorRecordList) {
            this.visitorRecordList = visitorRecordList;
        }

        public static class VisitorRecordListBean extends CommenUserBean {

            private int id;
            private int isFollow;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }
        }
    }
}
