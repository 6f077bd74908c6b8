// Stand-in for NineGridView 1.x (com.lwkandroid.widget.ninegridview): one picture of the grid.
package com.lwkandroid.widget.ninegridview;

public class NineGridBean {

    private String originUrl;
    private String thumbUrl;

    public NineGridBean(String originUrl) {
        this.originUrl = originUrl;
    }

    public NineGridBean(String originUrl, String thumbUrl) {
        this.originUrl = originUrl;
        this.thumbUrl = thumbUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
