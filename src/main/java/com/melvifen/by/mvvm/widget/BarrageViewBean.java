/*
 * Plain data holder for one barrage item, with sender nickname, avatar URL, text content and an
 * int type. It exposes them through getters and setters without validation.
 */
package com.melvifen.by.mvvm.widget;

/**
 * 一条弹幕：发送人昵称、头像、内容和背景类型（1~3）。
 */
public class BarrageViewBean {

    private String nikeName;
    private String headPictureUrl;
    private String content;
    /**
     * Any int is accepted; the meaning of the value is left to whatever renders the item.
     */
    private int type;

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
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
