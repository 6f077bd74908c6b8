// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): the playback callback of SVGAImageView.
package com.opensource.svgaplayer;

public interface SVGACallback {

    /** 动画被暂停 (stopAnimation without clearing) */
    void onPause();

    /** 动画播完(或被停止) */
    void onFinished();

    /** 进入下一轮循环 */
    void onRepeat();

    /** 每一帧: frame index and the fraction of the round played so far */
    void onStep(int frame, double percentage);
}
