// Stand-in for LiteAV live streaming (com.tencent.rtmp.TXLivePusher): the RTMP pusher with camera
// preview and beauty. The served LiteAV AAR is not used (its native core is arm-only and cannot load
// on the JVM); there is no camera or stream here, so nothing is captured or sent. Pushing needs a
// LiteAV licence, which a stand-in cannot check: startPusher refuses every URL with -5 (licence check
// failed), as the real SDK does without a valid licence, so no push event is ever reported.
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private final TXBeautyManager mBeautyManager = new TXBeautyManager();

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
    }

    public TXBeautyManager getBeautyManager() {
        return mBeautyManager;
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
    }

    /**
     * @return -1 empty URL, otherwise -5: the licence check fails
     */
    public int startPusher(String rtmpURL) {
        return TextUtils.isEmpty(rtmpURL) ? -1 : -5;
    }

    public void stopPusher() {
    }

    public void switchCamera() {
    }

    public boolean setMirror(boolean enable) {
        return true;
    }

    /**
     * No background music is ever started on the pusher here, so there is none to stop.
     */
    public boolean stopBGM() {
        return true;
    }
}
