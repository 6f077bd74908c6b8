/*
 * Builds slide-in, hold and slide-out animations on a view's translationX for floating banners.
 * Each getAnim rewrites the three distance fields, which are shared state, then chains an entry
 * animator and a delayed exit set with playSequentially. The hold time comes from
 * FloatScreenBean.getStopTime, and the caller must start the returned AnimatorSet.
 */
package com.melvifen.by.mvvm.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;

public class FloatScreenAnim {
    private int mScreenWidth;//屏幕宽度

    /**
     * 第一次移动时，开始移动的距离
     */
    private int firstDistanceStart;

    /**
     * 第一次移动时，移动的距离
     */
    private int firstDistanceEnd;

    /**
     * 总移动距离，总移动距离 = 第一次移动距离* 2
     */
    private int secondDistanceEnd;

    public FloatScreenAnim(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    public AnimatorSet getAnim(View animView, FloatScreenBean bean, int viewWidth) {
        long allDuration = bean.getStopTime(); //停留时长
        //设置第一次移动的距离
        firstDistanceStart = 0;
        // Example: a screen width of 1080 and a view width of 400 give firstDistanceEnd 740 and
        // secondDistanceEnd 1480. The view enters from 1480 px right of its layout position and
        // leaves to -1480.
        firstDistanceEnd = (mScreenWidth + viewWidth) / 2;
        secondDistanceEnd = firstDistanceEnd * 2;
        Log.e("mScreenWidth", "mScreenWidth----" + mScreenWidth + "viewWidth----" + viewWidth);
        //第一个动画
        ObjectAnimator ojAnim_1 = ObjectAnimator.ofFloat(animView, "translationX", secondDistanceEnd, firstDistanceStart);
        ojAnim_1.setDuration(300); //第一个动画的时长
        //======第二个动画 组合======
        ObjectAnimator ojAnim_2_alpha = ObjectAnimator.ofFloat(animView, "alpha", 1, 1);

        final ObjectAnimator ojAnim_2_move = ObjectAnimator.ofFloat(animView, "translationX", firstDistanceStart, -secondDistanceEnd);
        AnimatorSet set_2 = new AnimatorSet();
        // The exit waits stopTime minus 600 ms after the 300 ms entry. With the default of 3000
        // that is 2400 ms.
        set_2.setStartDelay(allDuration - 600);
        set_2.setDuration(300);
        set_2.playTogether(ojAnim_2_alpha, ojAnim_2_move);
        //========= 动画集 ============
        final AnimatorSet set = new AnimatorSet();
        set.playSequentially(ojAnim_1, set_2);

        return set;
    }

    public AnimatorSet getAnim(View animView, FloatScreenBean bean, int viewWidth, boolean isReversed) {
        long allDuration = bean.getStopTime(); //停留时长
        //设置第一次移动的距离
        firstDistanceStart = 0;
        // In this variant the distances come from screen width alone. The view slides from
        // -screenWidth to 0 over 1000 ms, holds for the full stopTime, then slides back to
        // -screenWidth over 1000 ms.
        firstDistanceEnd = mScreenWidth;
        secondDistanceEnd = firstDistanceEnd * 2;
        Log.e("mScreenWidth", "mScreenWidth----" + mScreenWidth + "viewWidth----" + viewWidth);
        //第一个动画
        ObjectAnimator ojAnim_1 = ObjectAnimator.ofFloat(animView, "translationX", -firstDistanceEnd, firstDistanceStart);
        ojAnim_1.setDuration(1000); //第一个动画的时长
        //======第二个动画 组合======
        ObjectAnimator ojAnim_2_alpha = ObjectAnimator.ofFloat(animView, "alpha", 1, 1);

        final ObjectAnimator ojAnim_2_move = ObjectAnimator.ofFloat(animView, "translationX", firstDistanceStart, -firstDistanceEnd);
        AnimatorSet set_2 = new AnimatorSet();
        set_2.setStartDelay(allDuration);
        set_2.setDuration(1000);
        set_2.playTogether(ojAnim_2_alpha, ojAnim_2_move);
        //========= 动画集 ============
        final AnimatorSet set = new AnimatorSet();
        set.playSequentially(ojAnim_1, set_2);

        return set;
    }

}
