/*
 * A process-wide singleton drives background music playback through the TRTC audio effect manager
 * over a caller-supplied song list. mBGMId serves both as the index into songList and as the music
 * id handed to the effect manager, so each bgmId passed in must be a valid list index. The inner
 * BGMListener receives playback events, records progress and duration for seeking, and chooses the
 * next track on completion according to playType. An optional outer listener is notified of start,
 * progress and, when stepping back from the first song, completion.
 */
package com.melvifen.by.mvvm.utils;

import android.content.Context;
import android.util.Log;

import com.p.component_data.bean.MusicListItemBean;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.trtc.TRTCCloud;

import java.util.ArrayList;
import java.util.List;

public class BackgroundMusicUtils {

    private TXAudioEffectManager mAudioEffectManager = null;
    private static BGMListener mBGMPlayListenr;
    private static BackgroundMusicUtils backgroundmusic;
    private static TRTCCloud mTRTCCloud;
    private List<MusicListItemBean> songList = new ArrayList<>();
    private MusicListItemBean curMusic;
    private int mBGMId = -1;
    private float mPitch = 0;
    private boolean mIsPlaying = false;
    private boolean mIsPlayEnd = false;
    private int mBGMVolume = 100;
    private long mDurationMS;
    private long mCurPtsMS;
    private Context mcontext;
    private PlayTXAudioEffectManagerListener playTXAudioEffectManagerListener;

    //播放歌曲类型
    //顺序播放
    public static final int PLAY_TYPE_LOOP = 1;
    //单曲播放
    public static final int PLAY_TYPE_SING_LOOP = 2;
    //随机播放
    public static final int PLAY_TYPE_RANDOM = 3;
    private int playType = PLAY_TYPE_LOOP;
    private int myMusicListId;

    private BackgroundMusicUtils(Context context) {
        mcontext = context;
        // The engine is fetched once per process, so later instances would not re-fetch it.
        // Because the singleton is built only once, it keeps the first Context it was given.
        if (mTRTCCloud == null) {
            initdata();
        }
    }

    //单例
    public static BackgroundMusicUtils getInstance(Context context) {
        if (backgroundmusic == null) {
            backgroundmusic = new BackgroundMusicUtils(context);
        }
        return backgroundmusic;
    }

    private void initdata() {
        mTRTCCloud = TRTCCloud.sharedInstance(mcontext);
        mAudioEffectManager = mTRTCCloud.getAudioEffectManager();
        mBGMPlayListenr = new BGMListener();
    }


    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getPlayType() {
        return playType;
    }

    /**
     * Playback wraps to the first song after the last one. For example, with 3 songs and mBGMId 2,
     * the index 3 is not below 3, so index 0 plays. An empty list makes get(0) throw.
     */
    public void playNextMusic() {
        if ((mBGMId + 1) < songList.size()) {
            playBackgroundMusic(songList.get((mBGMId + 1)).getUrl(), (mBGMId + 1));
        } else {
            playBackgroundMusic(songList.get(0).getUrl(), 0);
        }
    }

    /**
     * Replays the current index, so mBGMId must already point at a song in the list.
     */
    public void playLoopMusic() {
        playBackgroundMusic(songList.get(mBGMId).getUrl(), mBGMId);
    }

    public void playRandomMusic() {
        // Math.random() lies in [0,1), so the index ranges over 0 to size-1 and may repeat the
        // current song.
        int index = (int) (Math.random() * songList.size());
        playBackgroundMusic(songList.get(index).getUrl(), index);
    }

    public void playLastMusic() {
        // At the first song there is no earlier track. Nothing plays, and the outer listener's
        // onComplete is called instead.
        if ((mBGMId - 1) >= 0) {
            playBackgroundMusic(songList.get((mBGMId - 1)).getUrl(), (mBGMId - 1));
        } else {
            if (playTXAudioEffectManagerListener != null) {
                playTXAudioEffectManagerListener.onComplete();
            }
        }
    }

    //播放背景音乐
    public void playBackgroundMusic(String url, int bgmId) {
        if (mAudioEffectManager == null) {
            return;
        }
        boolean publish = true;
        // The previous track is stopped before mBGMId is overwritten. Afterwards its id is no
        // longer known here.
        if (mBGMId != -1) {
            mAudioEffectManager.stopPlayMusic(mBGMId);
        }

        mBGMId = bgmId;
        //设置音乐变调
        mAudioEffectManager.setMusicPitch(mBGMId, mPitch);
        //设置音乐本地音量
        mAudioEffectManager.setMusicPlayoutVolume(mBGMId, mBGMVolume);
        // 设置音乐远端音量
        mAudioEffectManager.setMusicPublishVolume(mBGMId, mBGMVolume);

        TXAudioEffectManager.AudioMusicParam musicParam = new TXAudioEffectManager.AudioMusicParam(mBGMId, url);
        // With publish set, the music is sent to remote users as well as played locally.
        musicParam.publish = publish;
        // This lookup throws if bgmId is not an index in songList.
        curMusic = songList.get(mBGMId);
        // The observer is registered before startPlayMusic so that onStart and progress events for
        // this id reach BGMListener.
        mAudioEffectManager.setMusicObserver(mBGMId, mBGMPlayListenr);
        mIsPlaying = true;
        mAudioEffectManager.startPlayMusic(musicParam);
    }


    public void setPlayTXAudioEffectManagerListener(PlayTXAudioEffectManagerListener playTXAudioEffectManagerListener) {
        this.playTXAudioEffectManagerListener = playTXAudioEffectManagerListener;
    }

    //    停止音乐
    public void stopBackGroundMusic() {
        if (mAudioEffectManager != null) {
            mAudioEffectManager.stopPlayMusic(mBGMId);
            mIsPlayEnd = true;
        }
        // end() issues a stop call again and then resets all state and reacquires the engine, so
        // mIsPlayEnd set here does not survive.
        end();
    }

    //暂停音乐
    public void pauseBackGroundMusic() {
        if (mAudioEffectManager != null) {
            mAudioEffectManager.pausePlayMusic(mBGMId);
            mIsPlaying = false;
        }
    }

    //恢复音乐
    public void resumeBackGroundMusic() {
        if (mAudioEffectManager != null) {
            mAudioEffectManager.resumePlayMusic(mBGMId);
            mIsPlaying = true;
        }
    }

    //拖动音乐进度条
    public void seekMusicToPosInMS(int progress) {
        // Progress is a percentage of the last reported duration. For example, 50 with 200000 ms
        // gives 100000 ms. Before any progress callback, mDurationMS is 0, so every seek goes to
        // 0.
        int pts = (int) (progress * mDurationMS / 100);
        if (mAudioEffectManager != null) {
            mAudioEffectManager.seekMusicToPosInMS(mBGMId, pts);
        }
    }

    public void end() {
        if (mAudioEffectManager != null) {
            mAudioEffectManager.stopPlayMusic(mBGMId);

            // After the manager is dropped and the listener cleared, initdata() gets a fresh
            // manager and observer, leaving the instance ready for the next playBackgroundMusic.
            mAudioEffectManager = null;
        }

        mIsPlaying = false;
        mIsPlayEnd = false;
        mBGMPlayListenr = null;
        mDurationMS = 0;
        mBGMVolume = 100;
        mCurPtsMS = 0;
        curMusic = null;
        myMusicListId = -1;
        initdata();
    }


    //获取当前播放的音乐
    public MusicListItemBean getCurPlayMusic() {
        return curMusic;
    }

    //设置音乐的音量
    public void setBackGroundVolume(int volume) {
        mBGMVolume = volume;
        // The volume is always stored for the next track, but it is applied immediately only when
        // a track id has been set.
        if (mAudioEffectManager != null && mBGMId != -1) {
            mAudioEffectManager.setMusicPlayoutVolume(mBGMId, mBGMVolume);
            mAudioEffectManager.setMusicPublishVolume(mBGMId, mBGMVolume);
        }
    }

    //获得当前音乐的音量
    public int getmBGMVolume() {
        return mBGMVolume;
    }

    //传入歌曲列表
    public void setSongList(List<MusicListItemBean> musicListItemBeanList) {
        this.songList = musicListItemBeanList;
    }

    //暴露当前音乐的状态
    public boolean ismIsPlaying() {
        return mIsPlaying;
    }

    //背景音乐时长
    public long getmDurationMS() {
        return mDurationMS;
    }

    //背景音乐进度
    public long getmCurPtsMS() {
        return mCurPtsMS;
    }

    public int getMyMusicListId() {
        return myMusicListId;
    }

    public void setMyMusicListId(int myMusicListId) {
        this.myMusicListId = myMusicListId;
    }

    /**
     * Playback callbacks from the audio engine are routed here. Its notifications index songList
     * by the current mBGMId rather than by the id in the event.
     */
    private class BGMListener implements TXAudioEffectManager.TXMusicPlayObserver {
        @Override
        public void onStart(int id, int errCode) {
            if (playTXAudioEffectManagerListener != null) {
                playTXAudioEffectManagerListener.onStart(songList.get(mBGMId));
            }
        }

        @Override
        public void onPlayProgress(int i, long curPtsMS, long durationMS) {
            // These cached values back getmCurPtsMS, getmDurationMS and the percentage math in
            // seekMusicToPosInMS.
            mCurPtsMS = curPtsMS;
            mDurationMS = durationMS;
            Log.e("onPlayProgress", "onPlayProgress id " + i + ", curPtsMS = " + curPtsMS + ", durationMS " + durationMS);
            if (playTXAudioEffectManagerListener != null) {
                playTXAudioEffectManagerListener.onPlayProgress(i, curPtsMS, durationMS);
            }
        }

        @Override
        public void onComplete(int id, int errCode) {
            Log.d("onComplete", "onMusicPlayFinish id " + id);
            mIsPlayEnd = true;
            mIsPlaying = false;
            // The next track is chosen by playType. A value outside the three constants ends
            // playback here with no follow-up.
            switch (playType) {
                case PLAY_TYPE_LOOP:
                    playNextMusic();
                    break;
                case PLAY_TYPE_SING_LOOP:
                    playLoopMusic();
                    break;
                case PLAY_TYPE_RANDOM:
                    playRandomMusic();
                    break;
            }
        }
    }

    public interface PlayTXAudioEffectManagerListener {
        void onStart(MusicListItemBean musicItem);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete();
    }
}
