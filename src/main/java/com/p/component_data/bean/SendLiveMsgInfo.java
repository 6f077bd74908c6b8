/*
 * Holds the values returned after sending. diamond and the three experience values are doubles, so
 * fractional JSON numbers keep their fraction, and level is an int.
 */
package com.p.component_data.bean;

/**
 * 接口 live/giveLiveGiftAndBarrage 返回的数据，字段名就是返回 JSON 里的键。
 */
public class SendLiveMsgInfo {

    private double diamond;
    private double experience;
    private double lastExperience;
    /**
     * level is an int, so it holds only whole numbers; this class does not compute it from the
     * experience fields.
     */
    private int level;
    private double nextExperience;

    public double getDiamond() {
        return diamond;
    }

    public void setDiamond(double diamond) {
        this.diamond = diamond;
    }

    public double getExperience() {
        return experience;
    }

    public void setExperience(double experience) {
        this.experience = experience;
    }

    public double getLastExperience() {
        return lastExperience;
    }

    public void setLastExperience(double lastExperience) {
        this.lastExperience = lastExperience;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getNextExperience() {
        return nextExperience;
    }

    public void setNextExperience(double nextExperience) {
        this.nextExperience = nextExperience;
    }
}
