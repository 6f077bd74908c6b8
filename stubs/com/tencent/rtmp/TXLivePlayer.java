// Stand-in for LiteAV live streaming (com.tencent.rtmp.TXLivePlayer): the CDN stream player. The
// served LiteAV AAR is not used (its native core is arm-only and cannot load on the JVM), and no
// stream can be pulled here: startPlay takes the URL, counts as playing and reports
// PLAY_EVT_CONNECT_SUCC then PLAY_EVT_PLAY_BEGIN to the listener on the main thread; nothing is
// decoded or rendered. stopPlay ends it and drops the events not yet delivered.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXLivePlayConfig mConfig;
    private ITXLivePlayListener mListener;
    private TXCloudVideoView mPlayerView;
    private String mPlayUrl;
    private int mPlayType;
    private boolean mPlaying;
    private int mVolumeEvaluationInterval;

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
        postEvent(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "已连接服务器");
        postEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "视频播放开始");
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mHandler.removeCallbacksAndMessages(null);
        mPlaying = false;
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
                if (!mPlaying || mListener == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(TXLiveConstants.EVT_DESCRIPTION, description);
                bundle.putLong(TXLiveConstants.EVT_TIME, System.currentTimeMillis());
                mListener.onPlayEvent(event, bundle);
            }
        });
    }
}
