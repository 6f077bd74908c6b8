/*
 * Holds the settings for one floating-screen banner: a type, a speed ratio, a stay time, a total
 * move time and a top margin. FloatScreenAnim reads only getStopTime from it.
 */
package com.melvifen.by.mvvm.anim;

public class FloatScreenBean {

    public static final int sMinType = 2;
    public static final int sMaxType = 0;
    public static final int sMidType = 1;

    private int mType;
    private float mRatio = 1;//倍速速比
    /**
     * Defaults to 3000 ms. A bean without setStopTime therefore holds the banner about 2400 ms in
     * the first getAnim and 3000 ms in the reversed one.
     */
    private long mStopTime = 3000;//停留时长
    private long mAllTime;//移动总时长
    private int marginTop;

    public FloatScreenBean(long allTime, int type, int marginTop) {

        mAllTime = allTime;
        mType = type;
        this.marginTop = marginTop;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public float getRatio() {
        return mRatio;
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    public long getStopTime() {
        return mStopTime;
    }

    public void setStopTime(long stopTime) {
        mStopTime = stopTime;
    }

    public long getAllTime() {
        return mAllTime;
    }

    public void setAllTime(long allTime) {
        mAllTime = allTime;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
