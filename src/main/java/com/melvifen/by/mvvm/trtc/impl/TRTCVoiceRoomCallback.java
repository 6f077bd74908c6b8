/*
 * Callback interfaces through which voice-room operations report their outcome: each receives an
 * integer code and message, and two also receive a result list.
 */
package com.melvifen.by.mvvm.trtc.impl;

import java.util.List;

public class TRTCVoiceRoomCallback {

    /**
     * 通用回调
     */
    public interface ActionCallback {
        /**
         * TrTcService treats code 0 as success.
         */
        void onCallback(int code, String msg);
    }

    public interface UserListCallback {
        void onCallback(int code, String msg, List<TRTCVoiceRoomDef.UserInfo> userInfoList);
    }

    public interface RoomInfoCallback {
        void onCallback(int code, String msg, List<TRTCVoiceRoomDef.RoomInfo> roomInfoList);
    }

}
