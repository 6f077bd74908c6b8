/*
 * Turns a score into a badge for one of two leaderboards. The constructor fills four maps keyed by
 * rank 1 to 7: two hold drawable ids and two hold colour ints resolved once through the Context.
 * getLevel then derives a rank and sub-number from the score and looks up both maps for the chosen
 * board.
 */
package com.melvifen.by.mvvm.utils;

import android.content.Context;

import com.melvifen.by.R;

import java.util.HashMap;
import java.util.Map;

public class RankUtils {


    /**
     * 七级普通等级编号颜色等Map
     * key 七级等级
     */
    private Map<Integer, Integer> mMapImage;//整体图片
    private Map<Integer, Integer> mColorImage;//中间字体颜色

    /**
     * Kept for the object's lifetime; only getIntColor reads it, so the Context must still be
     * usable during construction.
     */
    private Context mContext;

    /**
     * 七级魅力等级编号颜色等Map
     * key 七级等级
     */
    private Map<Integer, Integer> mGlamourMapImage;//整体图片
    private Map<Integer, Integer> mGlamourColor;//中间字体颜色

    /**
     * 构造器初始化Map
     */
    public RankUtils(Context context) {
        this.mContext = context;
        setMap();
    }

    /**
     * 添加
     */
    private void setMap() {
        // Every map gets exactly the keys 1 to 7, matching the clamped rank in getLevel; any other
        // key returns null, which throws NullPointerException when unboxed into an int field.
        mMapImage = new HashMap<>();
        mColorImage = new HashMap<>();
        mGlamourMapImage = new HashMap<>();
        mGlamourColor = new HashMap<>();
        mMapImage.put(1, R.drawable.wealth_rank_1);
        mMapImage.put(2, R.drawable.wealth_rank_2);
        mMapImage.put(3, R.drawable.wealth_rank_3);
        mMapImage.put(4, R.drawable.wealth_rank_4);
        mMapImage.put(5, R.drawable.wealth_rank_5);
        mMapImage.put(6, R.drawable.wealth_rank_6);
        mMapImage.put(7, R.drawable.wealth_rank_7);
        //--------------文字颜色-----------------------------------
        mColorImage.put(1, getIntColor(R.color.c_B0763D));
        mColorImage.put(2, getIntColor(R.color.c_585FB1));
        mColorImage.put(3, getIntColor(R.color.c_7D4AC0));
        mColorImage.put(4, getIntColor(R.color.c_D431D5));
        mColorImage.put(5, getIntColor(R.color.c_A72E40));
        mColorImage.put(6, getIntColor(R.color.c_432F8F));
        mColorImage.put(7, getIntColor(R.color.c_D431D5));

        /**
         * ------------------以下为人气图片-----------------------------------------------
         */

        mGlamourMapImage.put(1, R.drawable.glamour_rank_1);
        mGlamourMapImage.put(2, R.drawable.glamour_rank_2);
        mGlamourMapImage.put(3, R.drawable.glamour_rank_3);
        mGlamourMapImage.put(4, R.drawable.glamour_rank_4);
        mGlamourMapImage.put(5, R.drawable.glamour_rank_5);
        mGlamourMapImage.put(6, R.drawable.glamour_rank_6);
        mGlamourMapImage.put(7, R.drawable.glamour_rank_7);
        //--------------文字颜色-----------------------------------
        mGlamourColor.put(1, getIntColor(R.color.c_334E5A));
        mGlamourColor.put(2, getIntColor(R.color.c_0358CB));
        mGlamourColor.put(3, getIntColor(R.color.c_085248));
        mGlamourColor.put(4, getIntColor(R.color.c_A63012));
        mGlamourColor.put(5, getIntColor(R.color.c_940C83));
        mGlamourColor.put(6, getIntColor(R.color.c_44168D));
        mGlamourColor.put(7, getIntColor(R.color.c_8A0E1F));
    }

    /**
     * 获得Int型的颜色
     */
    public int getIntColor(int color) {
        // Resolves a colour resource id to its packed ARGB int, so the colour maps store final
        // colour values rather than resource ids.
        return mContext.getResources().getColor(color);
    }


    /**
     * Result of getLevel: imageResId is a drawable resource id, color is a resolved ARGB int, and
     * subRank is the number drawn in the middle of the badge (1 to 9 for positive scores).
     */
    public static class RankImageAndColor {
        public int imageResId;
        public int color;
        public int subRank;
    }

    /**
     * 根据当前的分数  返回所在的等级
     *
     * @param score 分数
     * @param type  通过type判断是富豪图片和颜色值的处理，还是人气图片和颜色质的处理
     */
    public RankImageAndColor getLevel(int score, int type) {
        // Scores come in blocks of nine: (score - 1) / 9 + 1 gives the block, and score % 9 gives
        // the position in it. For example, score 9 gives rank 1 with remainder 0, and score 10
        // gives rank 2, sub 1.
        RankImageAndColor rankImageAndColor = new RankImageAndColor();
        //在底部图片上的编号
        int rank = (score - 1) / 9 + 1;
        //在中间图片上的编号
        int subRank = score % 9;
        // A remainder of 0 marks the last score of a block and is shown as 9. Score 0 also lands
        // here, giving rank 1 and sub 9, because -1 / 9 truncates to 0.
        if (subRank == 0) subRank = 9;
        // Ranks stop at 7, so score 70 shows rank 7 with sub-number 7.
        if (rank >= 7) rank = 7;
        rankImageAndColor.subRank = subRank;
        // A type other than 0 or 1 leaves color and imageResId at 0.
        if (type == 0) {//当前为富豪榜数据
            rankImageAndColor.color = mColorImage.get(rank);
            rankImageAndColor.imageResId = mMapImage.get(rank);
        } else if (type == 1) {//当前为人气榜等级
            rankImageAndColor.color = mGlamourColor.get(rank);
            rankImageAndColor.imageResId = mGlamourMapImage.get(rank);
        }
        return rankImageAndColor;
    }
}
