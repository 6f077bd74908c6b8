/*
 * A mutable model for one carousel page, read by the banner views through its getters.
 */
package com.melvifen.by.mvp.view.banner;

/**
 * 轮播图的一页：封面图、跳转内容（网址等）和类型（同 BannerList.DataBean.type）。
 */
public class BannerItem {

    private String bannerCover;
    private String content;
    /**
     * Holds the numeric type code as given, with no range checks; callers branch on it to decide
     * how content is opened.
     */
    private int type;

    public String getBannerCover() {
        return bannerCover;
    }

    public void setBannerCover(String bannerCover) {
        this.bannerCover = bannerCover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
