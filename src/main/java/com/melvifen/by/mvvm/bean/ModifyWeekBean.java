/*
 * Holds a week label, its selected flag and an order value as public mutable fields.
 */
package com.melvifen.by.mvvm.bean;

public class ModifyWeekBean {
    public String week;
    public boolean isSelect;
    public int order;

    public ModifyWeekBean(String week, boolean isSelect, int order) {
        this.week = week;
        this.isSelect = isSelect;
        this.order = order;
    }
}
