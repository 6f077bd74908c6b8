// Stand-in for LiteAV live streaming (com.tencent.rtmp.TXLivePusher): the RTMP pusher with camera
// preview and beauty. The served LiteAV AAR is not used (its native core is arm-only and cannot load
// on the JVM); there is no camera or stream here, so nothing is captured or sent. It keeps the
// settings the app makes; startPusher answers -5 while TXLiveBase has no licence (as the real SDK
// does), otherwise takes the URL, answers 0 and reports PUSH_EVT_CONNECT_SUCC then
// PUSH_EVT_PUSH_BEGIN to the listener on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager mBeautyManager = new TXBeautyManager();
    private TXLivePushConfig mConfig;
    private ITXLivePushListener mListener;
    private TXCloudVideoView mPreviewView;
    private String mPushUrl;
    private boolean mPushing;
    private boolean mFrontCamera = true;
    private boolean mMirror;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        mListener = listener;
    }

    public TXBeautyManager getBeautyManager() {
        return mBeautyManager;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreviewView = view;
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        mPreviewView = null;
    }

    /**
     * @return 0 started, -1 empty URL, -5 no licence set in TXLiveBase
     */
    public int startPusher(String rtmpURL) {
        if (TextUtils.isEmpty(rtmpURL)) {
            return -1;
        }
        if (!TXLiveBase.getInstance().hasLicence()) {
            return -5;
        }
        mHandler.removeCallbacksAndMessages(null);
        mPushUrl = rtmpURL;
        mPushing = true;
        postEvent(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "已经连接推流服务器");
        postEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "已经与服务器握手完毕,开始推流");
        return 0;
    }

    public void stopPusher() {
        mHandler.removeCallbacksAndMessages(null);
        mPushing = false;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    public boolean setMirror(boolean enable) {
        mMirror = enable;
        return true;
    }

    /**
     * No background music is ever started on the pusher here, so there is none to stop.
     */
    public boolean stopBGM() {
        return true;
    }

    private void postEvent(final int event, final String description) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mPushing || mListener == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(TXLiveConstants.EVT_DESCRIPTION, description);
                bundle.putLong(TXLiveConstants.EVT_TIME, System.currentTimeMillis());
                mListener.onPushEvent(event, bundle);
            }
        });
    }
}
