/*
 * Coordinates three pieces of shared state: login credentials that are reused as TRTC entry
 * parameters, the current room and its IM group, and a local seat table indexed from 0. The
 * expected order is login, then setSelfProfile if names should travel in signals, then enterRoom.
 * enterRoom checks mIsLogin, while enterSeat and sendRoomCustomMsg check mRoomId; each fails with
 * -1 when its check does not pass. Outgoing actions go through sendSignal as a JSON custom element
 * in the room's group. Incoming ones reach handleMessage through the registered IM listener,
 * update the seat table and reach the delegate. Every callback and delegate call goes through
 * runOnMain.
 */
package com.melvifen.by.mvvm.trtc.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melvifen.by.mvvm.trtc.inter.TRTCVoiceRoomDelegate;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 语聊房组件（单例）：把 TRTCCloud 的音频房间和房间对应的 IM 群（群号即房间号）包在一起。
 * <p>
 * - login：登录 IM，记下 TRTC 进房用的 sdkAppId / userId / userSig；<br>
 * - enterRoom：加入房间的 IM 群（不在群里时群消息会被拒，10007），以听众身份进入 TRTC 房间，并开始接收该群里本组件的信令；
 * 换到别的房间时先退出上一个房间的群；<br>
 * - exitRoom：退出房间的 IM 群和 TRTC 房间；<br>
 * - enterSeat / leaveSeat：上麦（切主播、开麦）/ 下麦（切听众、关麦），并在群里广播座位变化，
 * 房间里每个客户端据此更新座位表并回调 onAnchorEnterSeat / onAnchorLeaveSeat / onSeatListChange；<br>
 * - setTakeSeat：服务端麦位列表里自己在哪个座位（不广播，只记账，供 isOnSeat 判断）；<br>
 * - sendRoomCustomMsg：房间自定义消息，其它客户端收到后回调 onRecvRoomCustomMsg(cmd, message, user)。
 * <p>
 * 本组件的信令用自己的 JSON 外壳（businessID = VoiceRoom），App 的 MsgReceivedController 只认带 mType 的消息，
 * 不会把它当成聊天消息重复处理。
 */
public class TRTCVoiceRoom {

    /**
     * Written into every outgoing signal's businessID and element desc; handleMessage skips custom
     * elements whose businessID differs.
     */
    private static final String BUSINESS_ID = "VoiceRoom";
    /**
     * Sent as the version field; incoming signals are not checked against it.
     */
    private static final String VERSION = "1.0";
    /**
     * 信令：自定义消息、上麦、下麦
     */
    private static final int ACTION_CUSTOM_MSG = 301;
    /**
     * The action numbers must match on every client, because handleMessage switches on the number
     * a peer sent.
     */
    private static final int ACTION_ENTER_SEAT = 302;
    private static final int ACTION_LEAVE_SEAT = 303;

    /**
     * 主持麦 0、八个嘉宾麦 1~8、老板麦 9
     */
    private static final int DEFAULT_SEAT_COUNT = 10;

    /**
     * Created lazily by sharedInstance and dropped by destroySharedInstance; both methods are
     * synchronized on the class.
     */
    private static TRTCVoiceRoom sInstance;

    /**
     * Bound to the main looper so runOnMain can post work there from any other thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Obtained once, in the constructor, from TRTCCloud.sharedInstance.
     */
    private final TRTCCloud mTRTCCloud;
    /**
     * May be null; every delegate call checks it first, on the main thread.
     */
    private TRTCVoiceRoomDelegate mDelegate;

    /**
     * Saved by every login call that passes the empty check, even one whose IM login then fails;
     * enterTRTCRoom reads it.
     */
    private int mSdkAppId;
    /**
     * mUserId and mUserSig are set before the IM login finishes, so they hold the latest attempt
     * even when that login fails; TRTC entry and signals reuse them.
     */
    private String mUserId;
    private String mUserSig;
    /**
     * Updated only after the profile change succeeds; each signal sends it as userName, or as an
     * empty string when it is null.
     */
    private String mUserName;
    private String mUserAvatar;
    /**
     * True only after a successful IM login, and reset by a failed one; enterRoom refuses to run
     * without it.
     */
    private boolean mIsLogin;

    /**
     * The current room id, or -1 when there is none; exitRoom, enterSeat, sendRoomCustomMsg and
     * handleMessage treat any value <= 0 as not in a room.
     */
    private int mRoomId = -1;
    /**
     * 已加入的房间 IM 群，null 为没有
     */
    private String mGroupId;
    /**
     * Records whether TRTC enterRoom was issued, so re-entering the same room does not call it
     * twice and leaving calls exitRoom only once.
     */
    private boolean mInTRTCRoom;
    /**
     * Seat slots indexed by seat number. The table starts with DEFAULT_SEAT_COUNT entries and
     * grows through ensureSeat when a larger index is used locally.
     */
    private final List<TRTCVoiceRoomDef.SeatInfo> mSeatInfoList = new ArrayList<>();
    /**
     * 自己所在的座位，-1 为不在麦上
     */
    private int mSelfSeatIndex = -1;

    /**
     * Registered in enterTRTCRoom and removed in exitRoom and destroySharedInstance; it returns
     * false for every batch, whether or not the batch held signals.
     */
    private final TIMMessageListener mMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            if (list != null) {
                for (TIMMessage message : list) {
                    handleMessage(message);
                }
            }
            return false;
        }
    };

    /**
     * Uses the application context when there is one, so the singleton does not hold an activity;
     * later calls ignore their context argument.
     */
    public static synchronized TRTCVoiceRoom sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCVoiceRoom(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    /**
     * Removes the listener before dropping the reference so messages stop reaching the old
     * instance; this does not leave the TRTC room or the group.
     */
    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            TIMManager.getInstance().removeMessageListener(sInstance.mMessageListener);
            sInstance = null;
        }
    }

    private TRTCVoiceRoom(Context context) {
        mTRTCCloud = TRTCCloud.sharedInstance(context);
        // Fills the default seats so seat lookups work before any room is entered.
        resetSeats();
    }

    public void setDelegate(TRTCVoiceRoomDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * 登录 IM。已用同一账号登录过时直接成功。
     */
    public void login(int sdkAppId, final String userId, final String userSig, final TRTCVoiceRoomCallback.ActionCallback callback) {
        // Rejects empty credentials with -1 before any state is touched.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            callBack(callback, -1, "userId or userSig is empty");
            return;
        }
        mSdkAppId = sdkAppId;
        // With the same user and the same sig while logged in, this succeeds at once without a
        // second IM login; a different sig for the same user goes through a fresh login.
        if (mIsLogin && userId.equals(mUserId) && userSig.equals(mUserSig)) {
            callBack(callback, 0, "already login");
            return;
        }
        mUserId = userId;
        mUserSig = userSig;
        // mIsLogin changes only inside this callback, so calls made before it returns still see
        // the previous login state.
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                mIsLogin = true;
                callBack(callback, 0, "login success");
            }

            @Override
            public void onError(int code, String desc) {
                mIsLogin = false;
                callBack(callback, code, desc);
            }
        });
    }

    /**
     * 设置自己在房间里显示的昵称和头像（IM 资料）
     */
    public void setSelfProfile(final String userName, final String avatarURL, final TRTCVoiceRoomCallback.ActionCallback callback) {
        HashMap<String, Object> profile = new HashMap<>();
        // A null name or avatar goes to IM as an empty string, but on success the raw null is
        // stored, and sendSignal then also sends it as empty.
        profile.put(TIMFriendshipManager.TIM_PROFILE_TYPE_KEY_NICK, userName == null ? "" : userName);
        profile.put(TIMFriendshipManager.TIM_PROFILE_TYPE_KEY_FACEURL, avatarURL == null ? "" : avatarURL);
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack(callback, code, desc);
            }

            @Override
            public void onSuccess() {
                mUserName = userName;
                mUserAvatar = avatarURL;
                callBack(callback, 0, "set profile success");
            }
        });
    }

    /**
     * 进入房间：先加入房间的 IM 群（群号 = 房间号，即服务端房间信息里的 streamId，聊天室的群消息都发到这个群），
     * 再以听众身份进 TRTC 音频房间（已在该房间则不重复进），并接收该房间群里的信令。
     */
    public void enterRoom(final int roomId, final TRTCVoiceRoomCallback.ActionCallback callback) {
        // Zero and negative ids fail at once with -1, and no state changes.
        if (roomId <= 0) {
            callBack(callback, -1, "roomId is invalid");
            return;
        }
        if (!mIsLogin) {
            callBack(callback, -1, "not login");
            return;
        }
        // Only a different room triggers teardown; a repeat call with the same id skips it, then
        // rejoins the group and re-registers the listener.
        if (mRoomId != roomId) {
            // 换房间：退出上一个房间的群和 TRTC 房间
            quitGroup(null);
            if (mInTRTCRoom) {
                mTRTCCloud.stopLocalAudio();
                mTRTCCloud.exitRoom();
            }
            // Set before joinGroup returns so the callback can tell whether another enterRoom or
            // exitRoom ran meanwhile. Example: enterRoom(5) then enterRoom(7) before the first
            // join finishes; the callback for 5 sees mRoomId 7, quits group 5 and reports "room
            // changed".
            mRoomId = roomId;
            mInTRTCRoom = false;
            // A seat held in the old room does not carry over to the new one.
            mSelfSeatIndex = -1;
            resetSeats();
        }
        // The group id is the decimal room id, so room 1024 joins group "1024".
        final String groupId = String.valueOf(roomId);
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Compares against the roomId this call captured; on a mismatch the join is stale,
                // so the group is left again with the result ignored, and the call fails with -1.
                if (mRoomId != roomId) {
                    // 加群期间又换了房间或退出了房间
                    V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                    callBack(callback, -1, "room changed");
                    return;
                }
                // Stored only after a current join, so a later quitGroup leaves exactly this
                // group.
                mGroupId = groupId;
                enterTRTCRoom(roomId, callback);
            }

            @Override
            public void onError(int code, String desc) {
                // After a failed join the room id stays set and the TRTC room is not entered.
                callBack(callback, code, desc);
            }
        });
    }

    private void enterTRTCRoom(int roomId, TRTCVoiceRoomCallback.ActionCallback callback) {
        // Removing the listener first keeps it from being registered twice when enterRoom repeats
        // for the same room, so each message is handled once.
        TIMManager.getInstance().removeMessageListener(mMessageListener);
        TIMManager.getInstance().addMessageListener(mMessageListener);
        // Skipped when already inside, for example on a second enterRoom with the same id; the
        // call still reports success.
        if (!mInTRTCRoom) {
            TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
            params.sdkAppId = mSdkAppId;
            params.userId = mUserId;
            params.userSig = mUserSig;
            params.roomId = roomId;
            // Everyone enters as audience; only enterSeat switches to anchor and starts the
            // microphone.
            params.role = TRTCCloudDef.TRTCRoleAudience;
            // The success callback below fires right after this call is issued, not after TRTC
            // reports that entry completed.
            mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
            mInTRTCRoom = true;
        }
        callBack(callback, 0, "enter room success");
    }

    /**
     * 离开房间：停止推音频、退出 TRTC 房间和房间的 IM 群，不再接收该群的信令（麦位变化由 App 自己的消息通知）。
     */
    public void exitRoom(TRTCVoiceRoomCallback.ActionCallback callback) {
        // Fails with -1 when no room is set, including after an earlier exitRoom already reset it.
        if (mRoomId <= 0) {
            callBack(callback, -1, "not enter room yet");
            return;
        }
        // Removed before leaving so no late group message updates the cleared seat table.
        TIMManager.getInstance().removeMessageListener(mMessageListener);
        if (mInTRTCRoom) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
            mInTRTCRoom = false;
        }
        // Local state is reset before the group quit completes; the callback then reports only the
        // quit's own result.
        mRoomId = -1;
        mSelfSeatIndex = -1;
        resetSeats();
        // quitGroup reports success directly when no group was joined, for example after a failed
        // join.
        quitGroup(callback);
    }

    private void quitGroup(final TRTCVoiceRoomCallback.ActionCallback callback) {
        if (mGroupId == null) {
            callBack(callback, 0, "exit room success");
            return;
        }
        // Cleared before the async quit so a second call does not quit the same group again.
        String groupId = mGroupId;
        mGroupId = null;
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callBack(callback, 0, "exit room success");
            }

            @Override
            public void onError(int code, String desc) {
                callBack(callback, code, desc);
            }
        });
    }

    /**
     * 记下服务端麦位表里自己所在的座位
     */
    public void setTakeSeat(int index) {
        // A negative index is ignored, so this method cannot mark the user as off the seat.
        if (index < 0) {
            return;
        }
        // Grows the table for an index beyond it; for example, index 12 on a 10-slot table adds
        // slots 10 to 12.
        ensureSeat(index);
        // A different seat held earlier is freed first, so the user occupies one slot. Unlike
        // enterSeat, nothing is broadcast and the TRTC role does not change.
        if (mSelfSeatIndex >= 0 && mSelfSeatIndex != index && mSelfSeatIndex < mSeatInfoList.size()) {
            clearSeat(mSelfSeatIndex);
        }
        mSelfSeatIndex = index;
        TRTCVoiceRoomDef.SeatInfo seat = mSeatInfoList.get(index);
        seat.status = TRTCVoiceRoomDef.SeatInfo.STATUS_USED;
        seat.userId = mUserId;
    }

    /**
     * 该用户是否在麦上
     */
    public boolean isOnSeat(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        // For the local user, mSelfSeatIndex decides the answer, not the table.
        if (userId.equals(mUserId)) {
            return mSelfSeatIndex >= 0;
        }
        // Other users are found only in seats filled by remote enter-seat signals.
        for (TRTCVoiceRoomDef.SeatInfo seat : mSeatInfoList) {
            if (seat.status == TRTCVoiceRoomDef.SeatInfo.STATUS_USED && userId.equals(seat.userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 上麦：座位被别人占着时失败；成功后切为主播开始推音频，并通知房间里的其他人。
     */
    public void enterSeat(final int seatIndex, final TRTCVoiceRoomCallback.ActionCallback callback) {
        if (mRoomId <= 0) {
            callBack(callback, -1, "not enter room yet");
            return;
        }
        if (seatIndex < 0) {
            callBack(callback, -1, "seat index is invalid");
            return;
        }
        // An index beyond the table is accepted, and slots are added up to it.
        ensureSeat(seatIndex);
        TRTCVoiceRoomDef.SeatInfo seat = mSeatInfoList.get(seatIndex);
        if (seat.status == TRTCVoiceRoomDef.SeatInfo.STATUS_CLOSE) {
            callBack(callback, -1, "seat is closed");
            return;
        }
        // Re-entering one's own seat is allowed and still broadcasts.
        if (seat.status == TRTCVoiceRoomDef.SeatInfo.STATUS_USED && !TextUtils.equals(seat.userId, mUserId)) {
            callBack(callback, -1, "seat is used");
            return;
        }
        // Captured now because mSelfSeatIndex may change before the signal's send result arrives.
        final int oldIndex = mSelfSeatIndex;
        // The seat is claimed only after the group message has been sent; a failed send leaves the
        // role, the audio and the seats unchanged.
        sendSignal(ACTION_ENTER_SEAT, seatIndex, null, null, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code != 0) {
                    callBack(callback, code, msg);
                    return;
                }
                // Moving seats frees the old slot locally; peers clear it in onRemoteEnterSeat by
                // matching the userId.
                if (oldIndex >= 0 && oldIndex != seatIndex) {
                    clearSeat(oldIndex);
                }
                mSelfSeatIndex = seatIndex;
                TRTCVoiceRoomDef.SeatInfo s = mSeatInfoList.get(seatIndex);
                s.status = TRTCVoiceRoomDef.SeatInfo.STATUS_USED;
                s.userId = mUserId;
                mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
                mTRTCCloud.startLocalAudio();
                callBack(callback, 0, "enter seat success");
                // The local delegate gets the same seat-list and enter events that peers get from
                // the signal, carrying this user's own profile.
                notifySeatEnter(seatIndex, selfInfo());
            }
        });
    }

    /**
     * 下麦：切回听众并停止推音频，通知房间里的其他人
     */
    public void leaveSeat(final TRTCVoiceRoomCallback.ActionCallback callback) {
        // Uses the local index, so a seat known only through setTakeSeat can also be left here.
        if (mSelfSeatIndex < 0) {
            callBack(callback, -1, "not on seat");
            return;
        }
        final int index = mSelfSeatIndex;
        sendSignal(ACTION_LEAVE_SEAT, index, null, null, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code != 0) {
                    callBack(callback, code, msg);
                    return;
                }
                // The role and audio change only after the leave signal was sent; on failure the
                // user stays seated and keeps sending audio.
                mSelfSeatIndex = -1;
                clearSeat(index);
                mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
                mTRTCCloud.stopLocalAudio();
                callBack(callback, 0, "leave seat success");
                notifySeatLeave(index, selfInfo());
            }
        });
    }

    /**
     * 静音/取消静音某个用户的声音（只影响本机播放）
     */
    public void muteRemoteAudio(String userId, boolean mute) {
        // A purely local TRTC call; no room or login check happens here.
        mTRTCCloud.muteRemoteAudio(userId, mute);
    }

    /**
     * 静音/取消静音房间里所有人的声音（只影响本机播放）
     */
    public void muteAllRemoteAudio(boolean mute) {
        mTRTCCloud.muteAllRemoteAudio(mute);
    }

    /**
     * 发送房间自定义消息
     */
    public void sendRoomCustomMsg(String cmd, String message, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (mRoomId <= 0) {
            callBack(callback, -1, "not enter room yet");
            return;
        }
        // -1 keeps seatIndex out of the JSON; cmd and message go in as command and message.
        sendSignal(ACTION_CUSTOM_MSG, -1, cmd, message, callback);
    }

    // ------------------------------------------------------------------ 信令

    private void sendSignal(int action, int seatIndex, String cmd, String message,
                            final TRTCVoiceRoomCallback.ActionCallback callback) {
        // Builds the shared envelope: version, businessID, action, roomId and the sender's id,
        // name and avatar, plus seatIndex, command and message only when they are given. Example:
        // enterSeat(3) sends action 302 with seatIndex 3 and no command.
        JSONObject json = new JSONObject();
        try {
            json.put("version", VERSION);
            json.put("businessID", BUSINESS_ID);
            json.put("action", action);
            json.put("roomId", mRoomId);
            json.put("userId", mUserId);
            json.put("userName", mUserName == null ? "" : mUserName);
            json.put("userAvatar", mUserAvatar == null ? "" : mUserAvatar);
            if (seatIndex >= 0) {
                json.put("seatIndex", seatIndex);
            }
            if (cmd != null) {
                json.put("command", cmd);
            }
            if (message != null) {
                json.put("message", message);
            }
        } catch (JSONException e) {
            // A JSON put failure is reported as -1 with the exception text, and nothing is sent.
            callBack(callback, -1, e.getMessage());
            return;
        }
        TIMCustomElem elem = new TIMCustomElem();
        // UTF-8 bytes, matching the decoding in handleMessage.
        elem.setData(json.toString().getBytes(StandardCharsets.UTF_8));
        elem.setDesc(BUSINESS_ID);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        // Sent to the group named by the current room id, which is the same string that enterRoom
        // joined.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, String.valueOf(mRoomId));
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                callBack(callback, code, desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                callBack(callback, 0, "send success");
            }
        });
    }

    private void handleMessage(TIMMessage message) {
        // The sender's own messages are skipped because it already applied the change in enterSeat
        // or leaveSeat.
        if (message == null || message.isSelf() || mRoomId <= 0) {
            return;
        }
        TIMConversation conversation = message.getConversation();
        // Messages from other conversations, including the groups of earlier rooms, are ignored.
        if (conversation == null || conversation.getType() != TIMConversationType.Group
                || !String.valueOf(mRoomId).equals(conversation.getPeer())) {
            return;
        }
        // Each custom element is decoded separately, so one message can carry several signals.
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (!(elem instanceof TIMCustomElem) || ((TIMCustomElem) elem).getData() == null) {
                continue;
            }
            try {
                // Data that is not JSON throws, and the catch moves on to the next element.
                JSONObject json = new JSONObject(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
                if (!BUSINESS_ID.equals(json.optString("businessID"))) {
                    continue;
                }
                TRTCVoiceRoomDef.UserInfo user = new TRTCVoiceRoomDef.UserInfo();
                // Fields missing from the JSON fall back to the IM sender's id, nickname and
                // avatar.
                user.userId = json.optString("userId", message.getSender());
                user.userName = json.optString("userName", message.getSenderNickname());
                user.userAvatar = json.optString("userAvatar", message.getSenderFaceUrl());
                // An unknown or missing action reads as 0, falls to default and does nothing.
                switch (json.optInt("action")) {
                    case ACTION_CUSTOM_MSG:
                        dispatchCustomMsg(json.optString("command"), json.optString("message"), user);
                        break;
                    case ACTION_ENTER_SEAT:
                        // A missing seatIndex becomes -1, which onRemoteEnterSeat rejects.
                        onRemoteEnterSeat(json.optInt("seatIndex", -1), user);
                        break;
                    case ACTION_LEAVE_SEAT:
                        onRemoteLeaveSeat(json.optInt("seatIndex", -1), user);
                        break;
                    default:
                        break;
                }
            } catch (JSONException ignored) {
                // 不是本组件的信令
            }
        }
    }

    private void dispatchCustomMsg(final String cmd, final String message, final TRTCVoiceRoomDef.UserInfo user) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onRecvRoomCustomMsg(cmd, message, user);
                }
            }
        });
    }

    private void onRemoteEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        // Indexes outside the current table are dropped.
        if (index < 0 || index >= mSeatInfoList.size()) {
            return;
        }
        ensureSeat(index);
        // 同一个人换座位时先清掉旧座位
        for (int i = 0; i < mSeatInfoList.size(); i++) {
            if (i != index && TextUtils.equals(mSeatInfoList.get(i).userId, user.userId)) {
                clearSeat(i);
            }
        }
        // Overwrites whoever held the slot before, so the last signal received wins.
        TRTCVoiceRoomDef.SeatInfo seat = mSeatInfoList.get(index);
        seat.status = TRTCVoiceRoomDef.SeatInfo.STATUS_USED;
        seat.userId = user.userId;
        notifySeatEnter(index, user);
    }

    private void onRemoteLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        if (index < 0 || index >= mSeatInfoList.size()) {
            return;
        }
        // Clears the slot whatever user it held; the user in the signal is not compared.
        clearSeat(index);
        notifySeatLeave(index, user);
    }

    private void notifySeatEnter(final int index, final TRTCVoiceRoomDef.UserInfo user) {
        // Copied on the calling thread before posting, so the delegate sees the table as it was at
        // this event, not as later signals change it.
        final List<TRTCVoiceRoomDef.SeatInfo> seats = copySeats();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onSeatListChange(seats);
                    // The seat list arrives before the enter event, so the delegate can already
                    // read the new table when it handles the event.
                    mDelegate.onAnchorEnterSeat(index, user);
                }
            }
        });
    }

    private void notifySeatLeave(final int index, final TRTCVoiceRoomDef.UserInfo user) {
        final List<TRTCVoiceRoomDef.SeatInfo> seats = copySeats();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onSeatListChange(seats);
                    mDelegate.onAnchorLeaveSeat(index, user);
                }
            }
        });
    }

    // ------------------------------------------------------------------ 座位表

    private void resetSeats() {
        // Replaces every slot with a fresh one and also drops any grown extra slots, leaving
        // exactly DEFAULT_SEAT_COUNT entries.
        mSeatInfoList.clear();
        for (int i = 0; i < DEFAULT_SEAT_COUNT; i++) {
            mSeatInfoList.add(new TRTCVoiceRoomDef.SeatInfo());
        }
    }

    private void ensureSeat(int index) {
        // Does nothing when the index already fits.
        while (mSeatInfoList.size() <= index) {
            mSeatInfoList.add(new TRTCVoiceRoomDef.SeatInfo());
        }
    }

    private void clearSeat(int index) {
        // Out-of-range indexes are ignored; a closed seat also becomes unused here.
        if (index >= 0 && index < mSeatInfoList.size()) {
            TRTCVoiceRoomDef.SeatInfo seat = mSeatInfoList.get(index);
            seat.status = TRTCVoiceRoomDef.SeatInfo.STATUS_UNUSED;
            seat.userId = null;
        }
    }

    /**
     * Copies status, mute, seatStatus and userId field by field into new SeatInfo objects, so
     * delegates can keep the list without sharing the live table.
     */
    private List<TRTCVoiceRoomDef.SeatInfo> copySeats() {
        List<TRTCVoiceRoomDef.SeatInfo> list = new ArrayList<>();
        for (TRTCVoiceRoomDef.SeatInfo seat : mSeatInfoList) {
            TRTCVoiceRoomDef.SeatInfo copy = new TRTCVoiceRoomDef.SeatInfo();
            copy.status = seat.status;
            copy.mute = seat.mute;
            copy.seatStatus = seat.seatStatus;
            copy.userId = seat.userId;
            list.add(copy);
        }
        return list;
    }

    /**
     * A fresh snapshot of the local profile; the name and avatar stay null until setSelfProfile
     * succeeds.
     */
    private TRTCVoiceRoomDef.UserInfo selfInfo() {
        TRTCVoiceRoomDef.UserInfo info = new TRTCVoiceRoomDef.UserInfo();
        info.userId = mUserId;
        info.userName = mUserName;
        info.userAvatar = mUserAvatar;
        return info;
    }

    // ------------------------------------------------------------------ 线程

    private void callBack(final TRTCVoiceRoomCallback.ActionCallback callback, final int code, final String msg) {
        // A null callback means the caller wants no result, so nothing is posted.
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(code, msg);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // Runs inline on the main thread, so a callback fired from a main-thread call runs before
        // the calling method returns; on other threads it posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
