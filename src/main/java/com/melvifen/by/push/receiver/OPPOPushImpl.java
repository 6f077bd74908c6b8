/*
 * Receives OPPO push SDK results. Only onRegister acts: on response code 0 it stores the
 * registerID as the third-party push token, then calls setPushTokenToTIM to hand it on. Failed
 * registrations and all other callbacks are only logged. createNotificationChannel is separate
 * from these callbacks; on Android 8.0 and later it creates the push channel with default
 * importance, and on older versions it does nothing.
 */
package com.melvifen.by.push.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * OPPO 推送的注册回调：注册成功后把 registerID 作为离线推送 token 交给 IM。
 * Android 8.0 起 OPPO 通道的通知需要先建好通知渠道。
 */
public class OPPOPushImpl implements ICallBackResultService {

    private static final String TAG = OPPOPushImpl.class.getSimpleName();
    private static final String CHANNEL_ID = "banyou_oppo_push";
    private static final String CHANNEL_NAME = "消息推送";

    @Override
    public void onRegister(int responseCode, String registerID) {
        Log.i(TAG, "onRegister responseCode: " + responseCode + " registerID: " + registerID);
        // Only code 0 counts as success; other codes are just logged.
        if (responseCode == 0) {
            // The token is stored before setPushTokenToTIM runs, so that call has the new value.
            ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        }
    }

    @Override
    public void onUnRegister(int responseCode) {
        Log.i(TAG, "onUnRegister responseCode: " + responseCode);
    }

    @Override
    public void onSetPushTime(int responseCode, String pushTime) {
        Log.i(TAG, "onSetPushTime responseCode: " + responseCode + " pushTime: " + pushTime);
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
        Log.i(TAG, "onGetPushStatus responseCode: " + responseCode + " status: " + status);
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
        Log.i(TAG, "onGetNotificationStatus responseCode: " + responseCode + " status: " + status);
    }

    public void createNotificationChannel(Context context) {
        // NotificationChannel exists only from API 26; older versions post without channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("OPPO 推送");
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getSystemService may return null, in which case no channel is created.
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }
}
