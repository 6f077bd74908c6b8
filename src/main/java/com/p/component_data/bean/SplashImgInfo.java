/*
 * Holds two strings from the start-picture response; startPic has only a getter, while url can
 * also be replaced through setUrl.
 */
package com.p.component_data.bean;

/**
 * 接口 start/getStartPic 返回的数据，字段名就是返回 JSON 里的键。
 */
public class SplashImgInfo {

    private String startPic;
    private String url;

    public String getStartPic() {
        return startPic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
