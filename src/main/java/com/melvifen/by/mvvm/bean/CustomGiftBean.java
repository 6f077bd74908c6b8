/*
 * Pairs a display name with a gift count for a custom quantity option. Unlike the other beans it
 * does not extend BaseData.
 */
package com.melvifen.by.mvvm.bean;


/**
 * 自定义送礼数量的选项
 */
public class CustomGiftBean {
    private String name;
    private int count;

    /**
     * The only constructor, so each option needs both its name and its count when created.
     */
    public CustomGiftBean(String name, int count) {
    this.name = name;
    this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
