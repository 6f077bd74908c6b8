/*
 * Plays a live FLV stream from the URL passed in each start intent, using the single player
 * created in onCreate. startCDNPlay works as a toggle. If the player is already playing, it only
 * stops. Otherwise it installs a listener that logs in-stream text messages and starts playback. A
 * VoicePlayTypeEvent on the default EventBus stops playback, and onDestroy clears the listener,
 * stops the player and unregisters from the bus.
 */
package com.melvifen.by.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.p.component_base.event.VoicePlayTypeEvent;
import com.p.component_base.utils.LogUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayVoiceService extends Service {
    private TXLivePlayer mTXLivePlayer;
    private String voiceUrl = "";
    private String lastVoiceUrl = "" ;
    private String TAG = PlayVoiceService.class.getSimpleName();
    public PlayVoiceService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mTXLivePlayer = new TXLivePlayer(getApplicationContext());
        TXLivePlayConfig mPlayConfig = new  TXLivePlayConfig();
        mTXLivePlayer.setConfig(mPlayConfig);
        EventBus.getDefault().register(this) ;
    }



    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves the current URL and playback untouched.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing voiceUrl extra yields null here and replaces any earlier URL.
        voiceUrl = intent.getStringExtra("voiceUrl") ;
        startCDNPlay();
        return super.onStartCommand(intent, flags, startId);
    }

    // 启动 CDN 拉流的逻辑和启动 RTMP 播放一致，只需要将播放地址改成 CDN URL 即可
    public void startCDNPlay() {
        // 正在播放时只停止播放
        if (mTXLivePlayer.isPlaying()) {
            // Because of this return, a start request that arrives during playback stops the
            // stream without playing the new URL, and another request is needed to play it.
            mTXLivePlayer.stopPlay(true);
            return;
        }
        LogUtils.e(TAG, "开始CDN播放");
        mTXLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                // Play begin, play end and negative codes are ignored. Only PLAY_EVT_GET_MESSAGE is read, for
                // its EVT_GET_MSG byte payload.
                if (i == TXLiveConstants.PLAY_EVT_PLAY_BEGIN || i == TXLiveConstants.PLAY_EVT_PLAY_END) {
                } else if (i < 0) {
                } else if (i == TXLiveConstants.PLAY_EVT_GET_MESSAGE) {
                    if (bundle != null) {
                        byte[] data = bundle.getByteArray(TXLiveConstants.EVT_GET_MSG);
                        if (null != data && data.length > 0) {
                            // 数据转字符串
                            try {
                                // Decodes the message bytes as UTF-8, and a decoding failure is
                                // printed with the event otherwise ignored.
                                String message = new String(data, "UTF-8");
                                LogUtils.e(TAG, "消息: " + message);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        mTXLivePlayer.startPlay(voiceUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        LogUtils.e(TAG, "CDN播放成功");
    }

    @Subscribe
    public void voicePlayTypeEvent(VoicePlayTypeEvent event){
        mTXLivePlayer.stopPlay(true);
    }

    @Override
    public void onDestroy() {
        // The listener is cleared before stopping, so no play events reach it while the service is
        // being torn down.
        mTXLivePlayer.setPlayListener(null);
        mTXLivePlayer.stopPlay(true);
        super.onDestroy();
        EventBus.getDefault().unregister(this) ;
    }
}
