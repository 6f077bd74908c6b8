/*
 * One row of VIP level rules built in code through the constructor: a level label, the needed
 * experience as text and an icon Drawable.
 */
package com.p.component_data.bean;

/**
 * 字段名就是服务端/消息里 JSON 的键。
 */
public class VipRuleModel {

    private android.graphics.drawable.Drawable icon;
    private String level;
    private String needExp;

    /**
     * Arguments come in the order level, icon, needExp, which differs from the field order;
     * needExp is set only here since it has no setter.
     */
    public VipRuleModel(String level, android.graphics.drawable.Drawable icon, String needExp) {
        this.level = level;
        this.icon = icon;
        this.needExp = needExp;
    }

    public android.graphics.drawable.Drawable getIcon() {
        return icon;
    }

    public void setIcon(android.graphics.drawable.Drawable icon) {
        this.icon = icon;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNeedExp() {
        return needExp;
    }
}
