/*
 * Extends the pager title view so that, besides its base selection behavior, it also switches text
 * size and fake bold when a tab is selected or deselected. The setters only store values, which
 * take effect at the next onSelected or onDeselected call.
 */
package com.melvifen.by.mvp.view.design;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SimplePagerTitleViewEx extends SimplePagerTitleView {

    protected int mSelectedUnit;
    protected int mNormalUnit;
    protected float mSelectedSize;
    protected float mNormalSize;
    protected boolean mSelectBold;
    protected boolean mNormalBold;

    public SimplePagerTitleViewEx(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);

        // A size of 0, the default until setSelectedSize is called, leaves the text size
        // unchanged.
        if(0 != mSelectedSize){
            setTextSize(mSelectedUnit, mSelectedSize);
        }
        // Bold is applied on every selection. Because the field defaults to false, a title shows
        // as not bold unless setSelectBold(true) was called.
        getPaint().setFakeBoldText(mSelectBold);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);

        if(0 != mNormalSize){
            setTextSize(mNormalUnit, mNormalSize);
        }
        getPaint().setFakeBoldText(mNormalBold);
    }

    /**
     * The unit is a TypedValue unit constant that is passed straight to setTextSize together with
     * the size.
     */
    public void setSelectedSize(int unit, float size) {
        mSelectedUnit = unit;
        mSelectedSize = size;
    }

    public void setNormalSize(int unit, float size) {
        mNormalUnit = unit;
        mNormalSize = size;
    }

    public void setSelectBold(boolean selectBold) {
        mSelectBold = selectBold;
    }

    public void setNormalBold(boolean normalBold) {
        mNormalBold = normalBold;
    }

}
