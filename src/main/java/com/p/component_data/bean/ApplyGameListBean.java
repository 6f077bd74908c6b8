package com.p.component_data.bean;

public class ApplyGameListBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String literature;
        private String mentality;
        private String mobile;
        private String pc;
        private String recreation;

        public String getLiterature() {
            return literature;
        }

        public void setLiterature(String literature) {
            this.literature = literature;
        }

        public String getMentality() {
            return mentality;
        }

        public void setMentality(String mentality) {
            this.mentality = mentality;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPc() {
            return pc;
        }

        public void setPc(String pc) {
            this.pc = pc;
        }

        public String getRecreation() {
            return recreation;
        }

        public void setRecreation(String recreation) {
            this.recreation = recreation;
        }
    }
}
