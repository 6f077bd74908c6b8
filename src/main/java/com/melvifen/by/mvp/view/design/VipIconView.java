/*
 * Builds a VIP badge from an inflated layout that holds a background image and a level text. The
 * constructor reads the background, level text, text color and text size from XML attributes and
 * applies them once in init(). The public setters change the shown views afterwards. If no
 * background attribute is given, a default drawable is used. An empty level is shown as "0" at
 * construction.
 */
package com.melvifen.by.mvp.view.design;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvifen.by.R;

/**
 * @desc VIP
 */

public class VipIconView extends FrameLayout {

    private ImageView mIvBg;
    private TextView mTvLevel;

    private Drawable vipBg;
    private String vipLevel;

    private int vipLevelColor;
    private int vipLevelSize;

    public VipIconView(@NonNull Context context) {
        this(context, null);
    }

    public VipIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The array is recycled right after the four values are copied into fields, which is why
        // init() reads the fields rather than the array.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VipIconView);

        // 按 R.styleable.VipIconView 中的属性下标读取
        vipBg = ta.getDrawable(0);
        vipLevel = ta.getString(1);
        // The default is 43sp converted to pixels. For example, at scaledDensity 2.0 this gives
        // 86.5, which is truncated to 86.
        vipLevelSize = ta.getDimensionPixelSize(3, sp2px(context, 43));
        // The level text is black when no color attribute is set.
        vipLevelColor = ta.getColor(2, Color.parseColor("#000000"));
        ta.recycle();
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_icon_view, this, true);
        mIvBg = findViewById(R.id.iv_vip_bg);
        mTvLevel = findViewById(R.id.tv_vip_level);

        // A missing background attribute falls back to a fixed default drawable.
        if (vipBg == null) {
            mIvBg.setImageDrawable(getContext().getDrawable(R.drawable.ic_vip_0_bg));
        } else {
            mIvBg.setImageDrawable(vipBg);
        }
        mTvLevel.setText(vipLevel);
        // The size is applied in pixels because getDimensionPixelSize already returned pixels.
        mTvLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, vipLevelSize);
        mTvLevel.setTextColor(vipLevelColor);

        // Runs after setText, so both a missing attribute (null) and an empty string end up
        // showing "0".
        if (TextUtils.isEmpty(mTvLevel.getText())) {
            mTvLevel.setText("0");
        }
    }

    /**
     * Adding 0.5 before casting to int rounds positive results to the nearest pixel instead of
     * always rounding down.
     */
    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public void setVipBg(Drawable drawable) {
        if (mIvBg == null) {
            return;
        }
        mIvBg.setImageDrawable(drawable);
    }

    /**
     * Unlike init(), an empty level passed here is shown as empty and not replaced with "0".
     */
    public void setVipLevel(String level) {
        if (mTvLevel == null) {
            return;
        }
        mTvLevel.setText(level);
    }

    /**
     * The size is interpreted in pixels, matching the unit used in init().
     */
    public void setVipLevelSize(int size) {
        if (mTvLevel == null) {
            return;
        }
        mTvLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setVipLevelColor(int color) {
        if (mTvLevel == null) {
            return;
        }
        mTvLevel.setTextColor(color);
    }
}
