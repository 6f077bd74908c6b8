// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the source module of Tencent's chat UI kit): one emoji:
// its code in the text ("[微笑]"), the character it shows and its picture.
package com.tencent.qcloud.tim.uikit.component.face;

import android.graphics.Bitmap;

public class Emoji {
    private String filter;
    private String emoji;
    private Bitmap icon;
    private int width;
    private int height;

    /** The code that stands for the emoji in message text, e.g. "[微笑]". */
    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /** The Unicode character the picture shows. */
    public String getEmoji() {
        return emoji;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
