/*
 * Signs the stored local user into the IM SDK and, once that succeeds, into the voice-room engine
 * with the same credentials. All of the work happens in onCreate. It stops early when no user
 * signature is stored, initialises the SDK only in the main process, then logs in. On Android 8.0
 * and later it also posts a foreground notification on its own high-importance channel. A
 * successful login sets the shared BanyouApplication.isLogin flag, and a failed one shows a long
 * toast with the error code and text.
 */
package com.melvifen.by.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.p.component_base.utils.LocalUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.melvifen.by.BanyouApplication;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoomCallback;

public class CallService extends Service {

    private LocalUserUtils mLocalUserUtils = new LocalUserUtils();
    /**
     * The channel is created and the foreground notification is built with this id, so both must
     * use the same value for the notification to post on Android 8.0 and later.
     */
    public static final String CHANNEL_ID_STRING = "nyd001";
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // With no signature there is nothing to log in with, so the service returns before any SDK
        // call and before startForeground.
        if (mLocalUserUtils.getUserSig() == null) {
            return;
        }
        // SDK initialisation runs only in the main process, while the login below runs in whatever
        // process created the service.
        if (SessionWrapper.isMainProcess(this)) {
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);

            V2TIMManager.getInstance().initSDK(this, BanyouApplication.SDK_APP_ID, config, new V2TIMSDKListener() {

                @Override
                public void onConnecting() {

                }

                @Override
                public void onConnectSuccess() {

                }

                @Override
                public void onConnectFailed(int code, String error) {

                }

            });
        }
        // Login is asynchronous, so onCreate returns before either callback runs, and the voice
        // room is set up only from onSuccess.
        V2TIMManager.getInstance().login(String.valueOf(mLocalUserUtils.getUid()), mLocalUserUtils.getUserSig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                BanyouApplication.isLogin = true;
                Log.e("CallService", "开启服务");
                //初始化语聊
                initVoiceRoom();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.showToastLong("登录IM失败，所有功能不可用[" + code + "]" + desc);
            }
        });
        // 适配 android 8.0，新增 NotificationChannel 对象
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建 Channel，指定上一步创建的 channel_id
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING, "小C陪练",
                    NotificationManager.IMPORTANCE_HIGH);
            // 获取系统通知响应服务的管理类，并为其创建 Channel
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            // 创建 Notification，并设置 Channel Id
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING)
                    .build();
            startForeground(1, notification);
        }
    }

    private void initVoiceRoom(){
        // Same SDK_APP_ID, uid string and signature as the IM login above.
        TRTCVoiceRoom.sharedInstance(this).login(BanyouApplication.SDK_APP_ID, String.valueOf(mLocalUserUtils.getUid()), mLocalUserUtils.getUserSig(), new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        stopSelf();
    }
}
