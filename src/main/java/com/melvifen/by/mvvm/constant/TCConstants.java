/*
 * String constants compared by value; the two seat commands are told apart only by "1" versus "2".
 */
package com.melvifen.by.mvvm.constant;

/**
 * 常量定义
 */

public class TCConstants {

    /** 语音房间 */
    public static final String TYPE_VOICE_ROOM = "voiceRoom";

    public static final String CMD_REQUEST_TAKE_SEAT = "1"; // 用户自己请求上麦cmd
    public static final String CMD_PICK_UP_SEAT = "2"; // 抱用户上麦

}
