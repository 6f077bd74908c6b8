// Stand-in for Tencent TRTC (com.tencent.trtc.TRTCCloud, LiteAV SDK): the real-time audio room
// engine. The served LiteAV AAR is not used (its native core is arm-only and cannot load on the
// JVM), and there is no TRTC service here, so this one captures, sends and plays nothing. It keeps
// the state the app sets (room, role, local audio, mutes, volume-evaluation interval) and answers
// each call through TRTCCloudListener on the main thread: enterRoom -> onEnterRoom(elapsed ms > 0),
// exitRoom -> onExitRoom(0), switchRole -> onSwitchRole(0, ""), and, while in a room with local
// audio on and volume evaluation enabled, onUserVoiceVolume every interval with volume 0 for the
// local user. No remote user ever joins.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.audio.TXAudioEffectManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TRTCCloud {

    private static TRTCCloud sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TXAudioEffectManager mAudioEffectManager = new TXAudioEffectManager();
    private TRTCCloudListener mListener;

    // 房间状态
    private boolean mInRoom;
    private TRTCCloudDef.TRTCParams mParams;
    private int mScene;
    private int mRole = TRTCCloudDef.TRTCRoleAnchor;
    private long mEnterRoomTime;

    // 音频状态
    private boolean mLocalAudioStarted;
    private int mAudioQuality;
    private boolean mLocalAudioMuted;
    private boolean mAllRemoteAudioMuted;
    private final Set<String> mMutedRemoteUsers = new HashSet<>();
    private int mVolumeEvaluationInterval;
    private String mExperimentalApi;

    private final Runnable mVolumeTask = new Runnable() {
        @Override
        public void run() {
            if (!isEvaluatingVolume()) {
                return;
            }
            ArrayList<TRTCCloudDef.TRTCVolumeInfo> volumes = new ArrayList<>();
            TRTCCloudDef.TRTCVolumeInfo local = new TRTCCloudDef.TRTCVolumeInfo();
            local.userId = mParams.userId;
            local.volume = 0; // nothing is captured here
            volumes.add(local);
            if (mListener != null) {
                mListener.onUserVoiceVolume(volumes, 0);
            }
            if (isEvaluatingVolume()) {
                mHandler.postDelayed(this, mVolumeEvaluationInterval);
            }
        }
    };

    private TRTCCloud(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud(context);
        }
        return sInstance;
    }

    /**
     * Leaves the room without callbacks and drops the instance; the next sharedInstance makes a
     * new one.
     */
    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.mListener = null;
            sInstance.mInRoom = false;
            sInstance.mLocalAudioStarted = false;
            sInstance.mHandler.removeCallbacksAndMessages(null);
            sInstance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (params == null) {
            return;
        }
        mParams = params;
        mScene = scene;
        mRole = params.role;
        mInRoom = true;
        mEnterRoomTime = SystemClock.elapsedRealtime();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mInRoom || mListener == null) {
                    return;
                }
                long elapsed = Math.max(1, SystemClock.elapsedRealtime() - mEnterRoomTime);
                mListener.onEnterRoom(elapsed);
            }
        });
        updateVolumeTask();
    }

    public void exitRoom() {
        if (!mInRoom) {
            return;
        }
        mInRoom = false;
        mLocalAudioStarted = false;
        mMutedRemoteUsers.clear();
        updateVolumeTask();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onExitRoom(0);
                }
            }
        });
    }

    public void switchRole(final int role) {
        mRole = role;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onSwitchRole(0, "");
                }
            }
        });
    }

    public void startLocalAudio() {
        mLocalAudioStarted = true;
        updateVolumeTask();
    }

    /**
     * quality: 1 speech, 2 default, 3 music
     */
    public void startLocalAudio(int quality) {
        mAudioQuality = quality;
        startLocalAudio();
    }

    public void stopLocalAudio() {
        mLocalAudioStarted = false;
        updateVolumeTask();
    }

    public void muteLocalAudio(boolean mute) {
        mLocalAudioMuted = mute;
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) {
            mMutedRemoteUsers.add(userId);
        } else {
            mMutedRemoteUsers.remove(userId);
        }
    }

    public void muteAllRemoteAudio(boolean mute) {
        mAllRemoteAudioMuted = mute;
    }

    /**
     * intervalMs <= 0 turns the volume reports off.
     */
    public void enableAudioVolumeEvaluation(int intervalMs) {
        mVolumeEvaluationInterval = Math.max(0, intervalMs);
        updateVolumeTask();
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return mAudioEffectManager;
    }

    /**
     * Experimental JSON calls (e.g. setAudioSampleRate) are kept but change nothing here.
     */
    public void callExperimentalAPI(String jsonStr) {
        mExperimentalApi = jsonStr;
    }

    private boolean isEvaluatingVolume() {
        return mInRoom && mLocalAudioStarted && mVolumeEvaluationInterval > 0 && mParams != null;
    }

    private void updateVolumeTask() {
        mHandler.removeCallbacks(mVolumeTask);
        if (isEvaluatingVolume()) {
            mHandler.postDelayed(mVolumeTask, mVolumeEvaluationInterval);
        }
    }
}
