// Stand-in for GSYVideoPlayer 8.x (com.shuyu.gsyvideoplayer): the one shared player that the players on
// screen play through; starting a video in one player stops the previous one. No media is decoded, so
// the position stays at 0.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager sInstance = new GSYVideoManager();

    private StandardGSYVideoPlayer mCurrent;
    private boolean mPlaying;

    public static GSYVideoManager instance() {
        return sInstance;
    }

    /** Stops the shared player. */
    public static void releaseAllVideos() {
        sInstance.mCurrent = null;
        sInstance.mPlaying = false;
    }

    /** Called by the player that starts, pauses or resumes its video. */
    public void setPlaying(StandardGSYVideoPlayer player, boolean playing) {
        mCurrent = player;
        mPlaying = playing;
    }

    public boolean isCurrent(StandardGSYVideoPlayer player) {
        return mCurrent != null && mCurrent == player;
    }

    public boolean isPlaying() {
        return mCurrent != null && mPlaying;
    }

    public long getCurrentPosition() {
        return 0;
    }
}
