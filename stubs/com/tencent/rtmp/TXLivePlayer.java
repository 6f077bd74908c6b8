// Stand-in for LiteAV live streaming (com.tencent.rtmp.TXLivePlayer): the CDN stream player. The
// served LiteAV AAR is not used (its native core is arm-only and cannot load on the JVM), and no
// stream can be pulled here: startPlay takes the URL, counts as playing and reports
// PLAY_EVT_CONNECT_SUCC then PLAY_EVT_PLAY_BEGIN to the listener on the main thread; nothing is
// decoded or rendered. While it plays an http(s) stream it asks the stream's server now and then
// (every CHECK_MS of the main looper's clock, off the main thread) whether the stream is still there;
// once the server no longer answers it with 200 it reports PLAY_ERR_NET_DISCONNECT and stops, as the
// SDK does when the stream it pulls is gone. stopPlay ends it and drops the events not yet delivered.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_FLV = 1;

    /** How often the player asks whether its stream is still there (ms). */
    private static final long CHECK_MS = 2000;
    private static final Executor NET = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "TXLivePlayer");
        t.setDaemon(true);
        return t;
    });

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXLivePlayConfig mConfig;
    private ITXLivePlayListener mListener;
    private TXCloudVideoView mPlayerView;
    private String mPlayUrl;
    private int mPlayType;
    private boolean mPlaying;
    private int mVolumeEvaluationInterval;
    /** Counts the plays: a check's answer counts only for the play that asked. */
    private int mPlay;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        mConfig = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    /**
     * @return 0 started, -1 empty URL
     */
    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        mHandler.removeCallbacksAndMessages(null);
        mPlayUrl = playUrl;
        mPlayType = playType;
        mPlaying = true;
        mPlay++;
        postEvent(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "已连接服务器");
        postEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "视频播放开始");
        if (playUrl.startsWith("http")) {
            scheduleCheck();
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mHandler.removeCallbacksAndMessages(null);
        mPlaying = false;
        mPlay++;
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
        mVolumeEvaluationInterval = intervalMs;
    }

    private void postEvent(final int event, final String description) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlaying) {
                    report(event, description);
                }
            }
        });
    }

    private void report(int event, String description) {
        if (mListener == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(TXLiveConstants.EVT_DESCRIPTION, description);
        bundle.putLong(TXLiveConstants.EVT_TIME, System.currentTimeMillis());
        mListener.onPlayEvent(event, bundle);
    }

    /** In CHECK_MS, asks the stream's server for the stream; gone: the disconnect, and the play ends. */
    private void scheduleCheck() {
        final int play = mPlay;
        final String url = mPlayUrl;
        mHandler.postDelayed(() -> NET.execute(() -> {
            final boolean there = answers(url);
            mHandler.post(() -> {
                if (!mPlaying || play != mPlay) {
                    return;
                }
                if (there) {
                    scheduleCheck();
                } else {
                    stopPlay(false);
                    report(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "网络断连");
                }
            });
        }), CHECK_MS);
    }

    private static boolean answers(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try {
                return c.getResponseCode() == HttpURLConnection.HTTP_OK;
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
