/*
 * Maps a VIP level to a text colour and a background drawable by ranges of ten. Levels that are
 * negative, or 100 and above, fall back to the same resources as levels 0 to 9.
 */
package com.p.component_base.utils;

import com.p.component_base.R;

public class VipUtils {

    /**
     * Levels 60 to 79 form one band here, so 65 and 75 both give txt_241. Every other band spans
     * ten levels. -5 and 120 both give txt_6d4, the same as level 3.
     */
    public static int getLevelColorId(int level) {
        int result;
        if (level >= 0 && level < 10) {
            result = R.color.txt_6d4;
        } else if (level >= 10 && level < 20) {
            result = R.color.txt_363;
        } else if (level >= 20 && level < 30) {
            result = R.color.txt_284;
        } else if (level >= 30 && level < 40) {
            result = R.color.txt_173;
        } else if (level >= 40 && level < 50) {
            result = R.color.txt_154;
        } else if (level >= 50 && level < 60) {
            result = R.color.txt_1e2;
        } else if (level >= 60 && level < 80) {
            result = R.color.txt_241;
        } else if (level >= 80 && level < 90) {
            result = R.color.txt_442;
        } else if (level >= 90 && level < 100) {
            result = R.color.txt_3d2;
        } else {
            result = R.color.txt_6d4;
        }
        return result;
    }

    /**
     * Ten bands of ten, with 70 to 79 having its own drawable unlike in the colour map. For
     * example, 37 gives ic_vip_3_bg, and -1 or 100 gives ic_vip_0_bg.
     */
    public static int getVipBgId(int level) {
            int result;
            if (level >= 0 && level < 10) {
                result = R.drawable.ic_vip_0_bg;
            } else if (level >= 10 && level < 20) {
                result = R.drawable.ic_vip_1_bg;
            } else if (level >= 20 && level < 30) {
                result = R.drawable.ic_vip_2_bg;
            } else if (level >= 30 && level < 40) {
                result = R.drawable.ic_vip_3_bg;
            } else if (level >= 40 && level < 50) {
                result = R.drawable.ic_vip_4_bg;
            } else if (level >= 50 && level < 60) {
                result = R.drawable.ic_vip_5_bg;
            } else if (level >= 60 && level < 70) {
                result = R.drawable.ic_vip_6_bg;
            } else if (level >= 70 && level < 80) {
                result = R.drawable.ic_vip_7_bg;
            } else if (level >= 80 && level < 90) {
                result = R.drawable.ic_vip_8_bg;
            } else if (level >= 90 && level < 100) {
                result = R.drawable.ic_vip_9_bg;
            } else {
                result = R.drawable.ic_vip_0_bg;
            }
            return result;
        }
}
