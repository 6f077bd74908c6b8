/*
 * Holds one parsed JSON object: a content string, a list of image strings, a numeric dynamicId and
 * the int values currentPage, isZan and zanCount. Each field has its own accessors, and no field
 * is derived from another.
 */
package com.p.component_data.bean;

import java.util.List;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class PictureDetailsInfo {

    private String content;
    /**
     * Only a getter exists, so code outside parsing cannot change it; when the key is missing it
     * keeps the int default 0.
     */
    private int currentPage;
    private int dynamicId;
    /**
     * Stays null unless parsing or setImgs fills it, so callers should check it before iterating.
     */
    private List<String> imgs;
    private int isZan;
    private int zanCount;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }
}
