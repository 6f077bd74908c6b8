/*
 * Keeps the app in the foreground with a low-importance ongoing notification and listens for
 * screen on/off broadcasts while it is alive. onCreate posts the notification and registers the
 * receiver. onStartCommand sets the static serviceIsLive flag. onDestroy clears the flag, leaves
 * the foreground state and unregisters the receiver. Callers can therefore read serviceIsLive to
 * tell whether a start request has reached a live service.
 */
package com.melvifen.by.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.melvifen.by.R;

public class ForegroundService extends Service {
    private static final String TAG = ForegroundService.class.getSimpleName();
    private static final int NOTIFICATION_ID = 1048848;
    //是否开启前台服务
    public static boolean serviceIsLive = false;
    private static int roomId = 0 ;
    private CountDownTimer mCountDownTimer  = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {}

        @Override
        public void onFinish() {
            Log.e("hello", "mCountDownTimer");
        }

    };

    public ForegroundService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate");
        // The notification goes up first in onCreate, and createForegroundNotification creates the
        // channel it points to before building it.
        startForeground(NOTIFICATION_ID, createForegroundNotification());

        //注册锁屏广播监听器
        IntentFilter mScreenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        // The same receiver object takes both the screen-on and the screen-off filter, and
        // onDestroy unregisters that one object.
        registerReceiver(mScreenOReceiver, mScreenOnFilter);
        IntentFilter mScreenOFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenOReceiver, mScreenOFilter);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBind");
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        serviceIsLive = true;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        serviceIsLive = false;
        stopForeground(true);
        unregisterReceiver(mScreenOReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver mScreenOReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Screen-on broadcasts are received but ignored; only screen-off is logged.
            if (action.equals(Intent.ACTION_SCREEN_ON)) {

            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Log.e(TAG, "—— SCREEN_OFF ——");

            }
        }

    };

    /**
     * 创建前台服务notification
     *
     * @return notification
     */
    private Notification createForegroundNotification() {
         NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must stay equal to the literal passed to NotificationCompat.Builder below,
            // or the notification would name a channel that was never created.
            String CHANNEL_ID = "xcpl_notification_channel_id_0111";

            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "xcplNotification",
                    NotificationManager.IMPORTANCE_LOW
            );
            // Configure the notification channel.
            serviceChannel.setDescription("正在房间中");

            serviceChannel.enableLights(false);
            serviceChannel.setLightColor(Color.RED);
            serviceChannel.setVibrationPattern(new long[]{10, 10, 10, 10});
            // enableVibration(false) leaves the channel without vibration whatever pattern was set
            // above.
            serviceChannel.enableVibration(false);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(serviceChannel);
           }
       }

         // Below Android 8.0 no channel is created, and NotificationCompat ignores the channel id.
         NotificationCompat.Builder builder = new NotificationCompat.Builder(
                this, "xcpl_notification_channel_id_0111"
        );

        builder.setSmallIcon(R.drawable.app_icon);
        builder.setContentTitle("小C陪练");
        builder.setContentText("小C陪练正在后台运行");
        builder.setWhen(System.currentTimeMillis());

        return builder.build();
    }
}
