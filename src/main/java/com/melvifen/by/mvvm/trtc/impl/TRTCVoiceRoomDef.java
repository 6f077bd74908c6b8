/*
 * Plain data holders for the voice room, covering room details, seat state, user identity and room
 * creation parameters. Each class exposes public mutable fields and overrides toString for log
 * output, and SeatInfo also defines the seat status constants.
 */
package com.melvifen.by.mvvm.trtc.impl;

import java.util.List;

public class TRTCVoiceRoomDef {

    public static class RoomInfo {
        public int roomId;
        public String roomName;
        public String coverUrl;
        public String ownerId;
        public String ownerName;
        public int memberCount;
        /**
         * needRequest is left out of the toString output.
         */
        public boolean needRequest;

        @Override
        public String toString() {
            return "TXRoomInfo{" +
                    "roomId=" + roomId +
                    ", roomName='" + roomName + '\'' +
                    ", coverUrl='" + coverUrl + '\'' +
                    ", ownerId='" + ownerId + '\'' +
                    ", ownerName='" + ownerName + '\'' +
                    ", memberCount=" + memberCount +
                    '}';
        }
    }

    public static class SeatInfo {
        public int status;
        public boolean mute;
        /**
         * Separate from status, and not included in toString.
         */
        public int seatStatus;
        public String userId;

        /**
         * Being static, these are shared constants rather than per-seat state: 0 unused, 1 used, 2
         * closed.
         */
        public final static transient int STATUS_UNUSED = 0;
        public final static transient int STATUS_USED   = 1;
        public final static transient int STATUS_CLOSE   = 2;

        @Override
        public String toString() {
            return "TXSeatInfo{" +
                    "status=" + status +
                    ", mute=" + mute +
                    ", userId=" + userId +
                    '}';
        }
    }

    /**
     * Identifies a room member by id, display name and avatar; room callbacks and UserListCallback
     * pass it.
     */
    public static class UserInfo {
        public String userId;
        public String userName;
        public String userAvatar;

        @Override
        public String toString() {
            return "UserInfo{" +
                    "userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userAvatar='" + userAvatar + '\'' +
                    '}';
        }
    }

    public static class RoomParam {
        public String roomName;
        public String coverUrl;
        public boolean needRequest;
        public int seatCount;
        /**
         * toString prints this list through each SeatInfo's own toString, while seatCount is not
         * printed.
         */
        public List<SeatInfo> seatInfoList;

        @Override
        public String toString() {
            return "RoomParam{" +
                    "roomName='" + roomName + '\'' +
                    ", coverUrl='" + coverUrl + '\'' +
                    ", needRequest=" + needRequest +
                    ", seatInfoList=" + seatInfoList +
                    '}';
        }
    }

}
