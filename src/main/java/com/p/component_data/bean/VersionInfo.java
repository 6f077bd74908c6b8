/*
 * Version check result: an int code, a description, a download url, a version name and an int
 * isForcedUpdate.
 */
package com.p.component_data.bean;

/**
 * 接口 version/check 返回的数据，字段名就是返回 JSON 里的键。
 */
public class VersionInfo {

    private int code;
    private String description;
    /**
     * isForcedUpdate is an int with no setter, so callers compare numbers rather than read a
     * boolean, and only deserialization sets it; versionName likewise has no setter.
     */
    private int isForcedUpdate;
    private String url;
    private String versionName;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsForcedUpdate() {
        return isForcedUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersionName() {
        return versionName;
    }
}
