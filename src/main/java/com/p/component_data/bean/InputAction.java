/*
 * Describes one input action entry: an action string, a title, content text, an icon resource id
 * and a click listener, all stored and returned as given.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class InputAction {

    private String action;
    private String content;
    /**
     * iconResId is 0 when unset, and 0 is never a valid Android resource id, so check for 0 before
     * loading the icon.
     */
    private int iconResId;
    /**
     * The listener is held by reference, so anything it captures, such as a View or an Activity,
     * stays reachable as long as this object does; it is null when unset.
     */
    private android.view.View.OnClickListener onClickListener;
    private String title;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public android.view.View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(android.view.View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
