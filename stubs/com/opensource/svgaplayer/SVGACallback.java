// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): the playback callback of SVGAImageView.
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    /** 动画播完(或被停止) */
    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
