/*
 * Holds the settings needed to enter a voice room and the current user's role, and offers static
 * checks that answer permission questions from role strings or numbers. Role strings are first
 * mapped to ordered numbers, so each permission check becomes a single comparison.
 */
package com.p.component_data.bean;

import android.text.TextUtils;

/**
 * 进语音房（TRTC）用到的配置，和当前用户在房间里的角色 mRole。
 * 角色值越大权限越高：500 房主，400 超级管理员，300 管理员，200 普通成员。
 */
public class VoiceRoomConfig {

    public static final int ROLE_OWNER = 500;
    public static final int ROLE_SUPER_ADMIN = 400;
    public static final int ROLE_ADMIN = 300;
    public static final int ROLE_MEMBER = 200;

    /**
     * 麦上/麦下的 TRTC 角色：type 是 TRTC 的角色值，20 主播（能推流），21 观众
     */
    public enum Role {
        /**
         * Three constants share type 20 and only NoMicAudience has 21, so code that must tell them
         * apart compares the constants, not getType.
         */
        NoMicAudience(21),
        NoMicHost(20),
        MicAud(20),
        MicHost(20);

        private final int type;

        Role(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public int sdkAppId;
    public int roomId;
    public String streamId;
    public String userId;
    public String userSig;
    public boolean isHighQuality;
    /**
     * 上麦方式，0自由，1申请
     */
    public int microphoneWay;
    /**
     * 当前用户的角色值（ROLE_*）
     */
    public int mRole = ROLE_MEMBER;

    /**
     * 把房间信息里的角色（ChatRoomInfo.ROOM_ROLE_*，"Owner"/"SuperAdmin"/"Admin"/"Member"）换成角色值，
     * 不认识的当普通成员
     */
    public static int getRoleType(String role) {
        // TextUtils.equals returns false when only one side is null, so a null role falls through
        // every branch to ROLE_MEMBER.
        if (TextUtils.equals(role, ChatRoomInfo.ROOM_ROLE_OW)) {
            return ROLE_OWNER;
        } else if (TextUtils.equals(role, ChatRoomInfo.ROOM_ROLE_SUPER_AD)) {
            return ROLE_SUPER_ADMIN;
        } else if (TextUtils.equals(role, ChatRoomInfo.ROOM_ROLE_AD)) {
            return ROLE_ADMIN;
        }
        return ROLE_MEMBER;
    }

    /**
     * 房主、超管或者房管
     */
    public static boolean isAdmin(int role) {
        // Relies on the role values rising with rank: 500, 400 and 300 pass, 200 fails, and any
        // unlisted value of 300 or more also passes.
        return role >= ROLE_ADMIN;
    }

    public static boolean isAdmin(String role) {
        // Example: a string equal to ROOM_ROLE_SUPER_AD maps to 400, which passes here and in
        // isMoreAdmin but not in isHost; an unknown string maps to 200 and fails.
        return isAdmin(getRoleType(role));
    }

    /**
     * 房主或者超管（能进房间管理）
     */
    public static boolean isMoreAdmin(int role) {
        return role >= ROLE_SUPER_ADMIN;
    }

    /**
     * 房主
     */
    public static boolean isHost(int role) {
        // Exact match, so only 500 passes, unlike the range checks above.
        return role == ROLE_OWNER;
    }
}
