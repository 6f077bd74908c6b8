/*
 * BaseData response whose data is a plain list of strings taken from the JSON data array; it is
 * null if the key is missing.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 接口 upload/uploadFiles 返回的数据，字段名就是返回 JSON 里的键。
 */
public class UploadFilesResult extends BaseData {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
