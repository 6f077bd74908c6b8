/*
 * Keeps a background service in a voice room picked by the start intent and republishes seat
 * changes as sticky events. onCreate gets the shared TRTCVoiceRoom, registers this service as its
 * delegate and reads the local user id. onStartCommand reads the "roomid" extra and enters that
 * room. onError re-enters the room, with mRoomid and mLastRoomid shared between the two paths to
 * limit retries. onSeatListChange forwards seat lists to EventBus, and onDestroy detaches the
 * delegate so the shared room stops calling back.
 */
package com.melvifen.by.mvvm.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.tencent.trtc.TRTCCloudDef;
import com.melvifen.by.mvvm.event.OnSizeChangeEvent;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomCallback;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomDef;
import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TrTcService extends Service implements TRTCVoiceRoomDelegate {


    /**
     * Room id from the last start intent; -1 means no room was requested, and onError then does
     * nothing.
     */
    private int mRoomid = -1;
    /**
     * Room id of an error retry that has not yet succeeded, or -1 when none is pending; while it
     * equals mRoomid, further errors start no new retry.
     */
    private int mLastRoomid = -1;
    private Map<String, Integer> mInvitationSeatMap;
    private String TAG = getClass().getSimpleName();
    private LocalUserUtils mLocalUserUtils;
    /**
     * Local user id as text, used by takeUpSeat to ask whether this user already holds a seat.
     */
    private String strUid;
    private String streamUrl;
    private String mHostId;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    /**
     * Returns the mSeatInfo field itself, so every caller observes and sets the same LiveData
     * instance.
     */
    public MutableLiveData<List<TRTCVoiceRoomDef.SeatInfo>> getSeatInfo(){
        return mSeatInfo;
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it is driven only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);
        // Registering as delegate routes all room events to the overrides below until onDestroy
        // passes null.
        mTRTCVoiceRoom.setDelegate(this);
        mLocalUserUtils = new LocalUserUtils();
        // Concatenating with an empty string turns the id into text, for example 42 becomes "42".
        strUid = mLocalUserUtils.getUid() + "";
        mInvitationSeatMap = new HashMap<>();
    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no extras, so the room state is left untouched.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing "roomid" extra gives -1, which skips room entry below.
        mRoomid = intent.getIntExtra("roomid",-1);
        Log.e("mRoomid",mRoomid+"xxx");
        streamUrl = intent.getStringExtra("streamUrl");
        if (!TextUtils.isEmpty(streamUrl)) {
        }
        if (mRoomid != -1) {
            // Clearing the retry marker lets a new start command allow a fresh error retry, even
            // when the room id matches the previous one.
            mLastRoomid = -1;
            enterRoom();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 加入房间
     */
    private void enterRoom() {
        // The outcome of this first entry is not checked here; only errors later reported through
        // onError lead to a retry.
        mTRTCVoiceRoom.enterRoom(mRoomid, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
            }
        });
    }

    public MutableLiveData<List<TRTCVoiceRoomDef.SeatInfo>> mSeatInfo = new MutableLiveData<>();

    @Override
    public void onError(int errorCode, String errorMessage) {
        // A room error triggers one new enterRoom with the current mRoomid until a retry succeeds.
        // A failed retry is not reported.
        if (mRoomid == -1 || mLastRoomid == mRoomid) {
            return;
        }
        // Set before the call, so an onError that arrives while this retry runs returns early.
        mLastRoomid = mRoomid;
        mTRTCVoiceRoom.enterRoom(mRoomid, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    // Code 0 is the success value, as in takeSeat; resetting to -1 lets a later
                    // error retry again.
                    mLastRoomid = -1;
                }
            }
        });
    }

    @Override
    public void onWarning(int warningCode, String warningMessage) {
    }

    @Override
    public void onDebugLog(String log) {

    }

    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {
        OnSizeChangeEvent oEvent = new OnSizeChangeEvent();
        oEvent.mSeatInfos = seatInfoList;
        // postSticky keeps the latest event of this type, so subscribers registered later still
        // get the current seat list, and each call replaces the previous one.
        EventBus.getDefault().postSticky(oEvent);
    }

    @Override
    public void onSeatMute(int index, boolean isMute) {

    }

    @Override
    public void onSeatClose(int index, boolean isClose) {
        
    }

    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {

    }

    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {

    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onInviteeAccepted(String userId, String callbackExtraInfo) {
        
    }

    @Override
    public void onInviteeRejected(String userId, String callbackExtraInfo) {
        
    }

    @Override
    public void onReceiveNewInvitation(String inviteId, String inviter, String cmd, String content) {
        
    }

    @Override
    public void onInvitationCancelled(String inviteId, String invitee) {
        
    }

    @Override
    public void onUserVolumeUpdate(String userId, int volume) {
        
    }

    @Override
    public void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes) {
        
    }

    /**
     * 房间解散
     *
     * @param roomId 房间ID
     */
    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onRecvRoomCustomMsg(String roomId, String cmd, TRTCVoiceRoomDef.UserInfo userInfo) {
        
    }
    //上麦操作
    private void takeUpSeat(final int hostseat) {
        // A seated user must leave first; the new seat is taken only when leaving returns code 0,
        // otherwise nothing further happens.
        if (mTRTCVoiceRoom.isOnSeat(strUid)) {
            mTRTCVoiceRoom.leaveSeat(new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if(code == 0){
                        takeSeat(hostseat);
                    }
                }
            });
        }else {
            takeSeat(hostseat);
        }

    }

    private void takeSeat(final int hostseat) {
        // On failure the toast shows the code and message, for example code -1 and "busy" give
        // "主播占座失败[-1]:busy".
        mTRTCVoiceRoom.enterSeat(hostseat, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    ToastUtils.showToastLong("占座成功");
                } else {
                    ToastUtils.showToastLong("主播占座失败[" + code +"]" + ":" + msg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the shared room instance would keep delivering events to a destroyed
        // service.
        mTRTCVoiceRoom.setDelegate(null);
        
    }

}
