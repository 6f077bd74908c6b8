// Stand-in for GSYVideoPlayer 8.x (com.shuyu.gsyvideoplayer): what a player reports about playback.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** 加载成功, playback starts */
    void onPrepared(String url, Object... objects);

    /** 播放完了 (not called while looping) */
    void onAutoComplete(String url, Object... objects);
}
