/*
 * Listener contract for voice room events. TRTCVoiceRoom fires onSeatListChange right before
 * onAnchorEnterSeat or onAnchorLeaveSeat for one seat change, and onRecvRoomCustomMsg for each
 * custom signal, posting each to the main thread when needed.
 */
package com.melvifen.by.mvvm.trtc.inter;

import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomDef;
import com.tencent.trtc.TRTCCloudDef;

import java.util.List;

/**
 * 语聊房事件回调，由 TRTCVoiceRoom.setDelegate 设置的对象接收，全部在主线程回调。
 */
public interface TRTCVoiceRoomDelegate {

    /**
     * 组件出错（IM 或音视频）
     */
    void onError(int code, String message);

    void onWarning(int code, String message);

    void onDebugLog(String message);

    /**
     * 房间被解散
     */
    void onRoomDestroy(String roomId);

    void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo);

    /**
     * 全部座位的最新状态
     */
    void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList);

    /**
     * index is the seat number in the list from onSeatListChange; user comes from the signal, with
     * IM sender data filling any missing fields.
     */
    void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user);

    void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user);

    void onSeatMute(int index, boolean isMute);

    void onSeatClose(int index, boolean isClose);

    void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo);

    void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo);

    /**
     * There are two overloads: one user and a level, or a batch of TRTC volume entries.
     */
    void onUserVolumeUpdate(String userId, int volume);

    void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes);

    void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo);

    /**
     * 收到房间自定义消息：cmd 为发送方给的命令字，message 为消息内容
     */
    void onRecvRoomCustomMsg(String cmd, String message, TRTCVoiceRoomDef.UserInfo userInfo);

    void onReceiveNewInvitation(String id, String inviter, String cmd, String content);

    void onInviteeAccepted(String id, String invitee);

    void onInviteeRejected(String id, String invitee);

    void onInvitationCancelled(String id, String invitee);
}
