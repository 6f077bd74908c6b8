// Stand-in for Tencent TRTC (com.tencent.trtc.TRTCCloudDef, LiteAV SDK): the constants and the plain
// parameter / report classes that the app passes to TRTCCloud and reads in TRTCCloudListener. The
// served LiteAV AAR is not used: its native core is arm-only and cannot load on the JVM.
package com.tencent.trtc;

public class TRTCCloudDef {

    // 角色：主播（可上行音频）/ 观众（只收听）
    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    // 应用场景
    public static final int TRTC_APP_SCENE_VOICE_CHATROOM = 3;

    /**
     * 进房参数
     */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public int role = TRTCRoleAnchor;
        public String streamId;
        public String businessInfo;
    }

    /**
     * 音量：userId 为说话的用户，volume 取值 0 - 100
     */
    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }

    /**
     * 网络质量：quality 0 未知，1 最好 … 6 不可用
     */
    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
