// Stand-in for Tencent TRTC (com.tencent.trtc.TRTCCloudListener, LiteAV SDK): the callbacks that
// TRTCCloud reports on the main thread. Each one does nothing unless the app overrides it.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

public abstract class TRTCCloudListener {

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    /**
     * result > 0: 进房耗时（毫秒）；result < 0: 进房失败的错误码
     */
    public void onEnterRoom(long result) {
    }

    /**
     * reason 0: 主动调用 exitRoom 退房
     */
    public void onExitRoom(int reason) {
    }

    public void onSwitchRole(int errCode, String errMsg) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
    }
}
