/*
 * Styles TextViews and images for follow and collect states, gender and VIP level. Each toggle
 * pair sets the same text, background and colour properties, so switching one way and back
 * restores the look. VIP styling comes from VipUtils, which maps the level to colour and
 * background by bands of ten.
 */
package com.p.component_base.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.p.component_base.R;

public class ViewUtils {

    public static void attention(Context context, TextView tv) {
        tv.setText("已关注");
        // Clears the icon that unAttention places on the left. Without this, the followed state
        // would keep it.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tv.setBackgroundResource(R.drawable.shape_gray);
        tv.setTextColor(ContextCompat.getColor(context, R.color.txt_999));
    }

    public static void unAttention(Context context, TextView tv) {
        tv.setText("关注");
        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attention, 0, 0, 0);
        tv.setBackgroundResource(R.drawable.shape_login_tv);
        tv.setTextColor(ContextCompat.getColor(context, R.color.txt_ff));
    }

    /**
     * Unlike the follow pair, the collect pair leaves compound drawables untouched.
     */
    public static void isCollect(Context context, TextView tv) {
        tv.setText("已收藏");
        tv.setBackgroundResource(R.drawable.shape_gray);
        tv.setTextColor(ContextCompat.getColor(context, R.color.txt_999));
    }

    public static void disCollect(Context context, TextView tv) {
        tv.setText("收藏");
        tv.setBackgroundResource(R.drawable.shape_login_tv);
        tv.setTextColor(ContextCompat.getColor(context, R.color.txt_ff));
    }

    public static void showGender(Context context, TextView tv, int gender) {
        // Only gender 2 picks the girl icon, background and colour. Any other value, including 0
        // or unknown, gets the boy set.
        tv.setCompoundDrawablesWithIntrinsicBounds((gender == 2 ? R.drawable.ic_gender_girl : R.drawable.ic_gender_boy), 0, 0, 0);
        tv.setBackgroundResource(gender == 2 ? R.drawable.shape_ff6cb8_4_radius_aph10 : R.drawable.shape_8ff8ec_4_radius_aph10);
        tv.setTextColor(ContextCompat.getColor(context, gender == 2 ? R.color.c_ff6cb8 : R.color.c_8ff8ec));
    }

    /**
     * The number shown is the raw level, while the colour and background follow its band of ten.
     * For example, level 37 uses the 30 to 39 resources.
     */
    public static void showVipIcon(Context context, TextView tvVip, int level) {
        tvVip.setText(String.valueOf(level));
        tvVip.setTextColor(ContextCompat.getColor(context, VipUtils.getLevelColorId(level)));
        tvVip.setBackground(ContextCompat.getDrawable(context, VipUtils.getVipBgId(level)));
    }

    public static void setDrawableBoundles(TextView tv, int left, int top, int right, int bottom) {
        // The relative variant treats left and right as start and end, so they swap in
        // right-to-left layouts. Each argument is a drawable resource id, and 0 means none.
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
    }

    public static void showNobility(int nobility, ImageView iv_vip) {
    }

    @DrawableRes
    public static int showVip(float listBean) {
        return 0;
    }
}
