/*
 * Holds an online count, an image string and a list of avatar strings, each stored as given.
 */
package com.p.component_data.bean;

import java.util.List;

public class OnlinePlayBean {
    // 当前在线人数
    private int onLineSize;
    // 匹配图片
    private String matchingImg;
    // 在线用户头像
    private List<String> onLineHeadImgs;

    /**
     * onLineSize isn't derived from onLineHeadImgs, so the two can disagree, for example a size of
     * 50 with three avatars.
     */
    public int getOnLineSize() {
        return onLineSize;
    }

    public void setOnLineSize(int onLineSize) {
        this.onLineSize = onLineSize;
    }

    public String getMatchingImg() {
        return matchingImg;
    }

    public void setMatchingImg(String matchingImg) {
        this.matchingImg = matchingImg;
    }

    public List<String> getOnLineHeadImgs() {
        return onLineHeadImgs;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setOnLineHeadImgs(List<String> onLineHeadImgs) {
        this.onLineHeadImgs = onLineHeadImgs;
    }
}
