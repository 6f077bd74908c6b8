package com.p.component_data.bean;

public class UploadFilesResult extends BaseData {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
