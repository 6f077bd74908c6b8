// Stand-in for LiteAV's beauty filter (com.tencent.liteav.beauty.TXBeautyManager, got from
// TXLivePusher.getBeautyManager()): keeps the style, levels and filter the app sets. No camera
// image is processed here.
package com.tencent.liteav.beauty;

import android.graphics.Bitmap;

public class TXBeautyManager {

    private int mBeautyStyle;
    private float mBeautyLevel;
    private float mWhitenessLevel;
    private float mRuddyLevel;
    private Bitmap mFilter;

    public TXBeautyManager() {
    }

    public void setBeautyStyle(int beautyStyle) {
        mBeautyStyle = beautyStyle;
    }

    public void setBeautyLevel(float beautyLevel) {
        mBeautyLevel = beautyLevel;
    }

    public void setWhitenessLevel(float whitenessLevel) {
        mWhitenessLevel = whitenessLevel;
    }

    public void setRuddyLevel(float ruddyLevel) {
        mRuddyLevel = ruddyLevel;
    }

    public void setFilter(Bitmap image) {
        mFilter = image;
    }
}
