// Stand-in for GSYVideoPlayer 8.x (com.shuyu.gsyvideoplayer): the one shared android.media.MediaPlayer that
// the players on screen play through; starting a video in one player stops the previous one.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

public class GSYVideoManager {

    /** Told about the shared player's life by the view that started it. */
    public interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);
    }

    private static GSYVideoManager sInstance;

    private MediaPlayer mMediaPlayer;
    private Listener mListener;
    private boolean mPrepared;
    private Surface mSurface;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Stops and releases the shared player. */
    public static void releaseAllVideos() {
        instance().releaseMediaPlayer();
    }

    /** Opens url and starts it once prepared; errors go to the listener. */
    public void prepare(Context context, String url, boolean looping, Listener listener) {
        releaseMediaPlayer();
        mListener = listener;
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setLooping(looping);
        player.setOnPreparedListener(mp -> {
            if (mMediaPlayer != player) {
                return;
            }
            mPrepared = true;
            mp.start();
            if (mListener != null) {
                mListener.onPrepared();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mMediaPlayer == player && mListener != null) {
                mListener.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mMediaPlayer == player && mListener != null) {
                mListener.onError(what, extra);
            }
            return true;
        });
        try {
            player.setDataSource(context, Uri.parse(url));
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void setDisplay(Surface surface) {
        mSurface = surface;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.setSurface(surface);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public boolean isCurrent(Listener listener) {
        return mMediaPlayer != null && mListener == listener;
    }

    public boolean isPlaying() {
        try {
            return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public long getCurrentPosition() {
        try {
            return mMediaPlayer != null && mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public long getDuration() {
        try {
            return mMediaPlayer != null && mPrepared ? mMediaPlayer.getDuration() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public void start() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void seekTo(long position) {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo((int) position);
        }
    }

    public void releaseMediaPlayer() {
        MediaPlayer player = mMediaPlayer;
        mMediaPlayer = null;
        mListener = null;
        mPrepared = false;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
        }
    }
}
