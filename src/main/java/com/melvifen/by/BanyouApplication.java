/*
 * Sets up process-wide helpers and SDKs when the process starts, and keeps an ordered, weakly held
 * list of live activities so other code can find the page in front. attachBaseContext and onCreate
 * both publish the singleton, so getInstance and getTRTCVoiceRoom work from the earliest point the
 * framework hands over a context. onCreate runs the utility setup first, then routing, downloads
 * and the database. The IM kit and push are set up afterwards, and only in the main process. The
 * lifecycle callback object adds each created activity, moves a resumed one to the end and drops
 * destroyed ones; getTopActivity reads the list from the end, and the public static fields carry
 * session state that other classes read and write directly.
 */
package com.melvifen.by;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.melvifen.by.mvp.manager.PushManager;
import com.melvifen.by.mvvm.trtc.impl.TRTCVoiceRoom;
import com.melvifen.by.service.CallService;
import com.melvifen.by.service.GiftDownLoadService;
import com.p.component_base.utils.AppConfig;
import com.p.component_base.utils.LoadSirUtils;
import com.p.component_base.utils.LogUtils;
import com.p.component_base.utils.SPCommenUtils;
import com.p.component_base.utils.SPUserUtils;
import com.p.component_base.utils.ToastUtils;
import com.p.component_data.db.database.AppDatabase;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口。启动时初始化各个工具和 SDK，并记录当前的 Activity 栈；
 * 还放着几个全局状态（当前所在的聊天室、IM 是否已登录、悬浮球状态、OpenInstall 带来的邀请码）。
 */
public class BanyouApplication extends Application {

    /**
     * 腾讯云 IM / TRTC 的 SDKAppID，和 CallService、TUIKit 里用的一致
     */
    public static final int SDK_APP_ID = 1400353563;

    /**
     * 进聊天室按钮的防重复点击间隔（秒）
     */
    public static final long CLICK_CHATROOM_SECOND = 2;

    /**
     * Set in attachBaseContext and again in onCreate, so it is null only before the framework
     * attaches the application; startService checks for that case.
     */
    private static BanyouApplication instance;
    /**
     * One Gson for the whole process, created when the class loads and handed out by getGson.
     */
    private static final Gson sGson = new Gson();

    /**
     * 当前所在（或最小化在悬浮球里）的聊天室，0 为没有
     */
    public static int roomId;
    /**
     * IM 是否已登录成功（CallService 登录成功后置 true）
     */
    public static boolean isLogin;
    /**
     * 是否从悬浮球回到聊天室
     */
    public static boolean isFloatToChatRoom;
    /**
     * 礼物 SVGA 是否用压缩过的版本
     */
    public static boolean isCompressionSvga;
    /**
     * OpenInstall 安装参数里的邀请码，注册时带给服务端
     */
    public static String sChannelCode;
    /**
     * 点击悬浮球时所在的页面，从聊天室返回后回到它
     */
    public static Activity activity;

    /**
     * Ordered from oldest to newest by creation or last resume. Entries are weak so a leaked or
     * finished activity is not kept alive, and cleared references are pruned by remove. Every
     * access locks on the list itself, so getTopActivity sees a consistent list while callbacks
     * change it.
     */
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    public static BanyouApplication getInstance() {
        return instance;
    }

    public static Gson getGson() {
        return sGson;
    }

    /**
     * Each call asks TRTCVoiceRoom.sharedInstance for the room object, passing the application as
     * context; before attachBaseContext that context is null.
     */
    public static TRTCVoiceRoom getTRTCVoiceRoom() {
        return TRTCVoiceRoom.sharedInstance(instance);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Published here as well as in onCreate, because content providers are created between
        // attach and onCreate and may already call getInstance.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Read from the manifest flags at run time; it drives LogUtils output and ARouter's log
        // and debug modes.
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        SPUserUtils.setmContext(this);
        SPCommenUtils.setmContext(this);
        ToastUtils.init(this);
        AppConfig.init(this);
        LogUtils.init(debug);
        // Registered before any activity exists, so the list also records the first activity's
        // onActivityCreated.
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);

        // ARouter's log and debug switches must be set before ARouter.init to take effect.
        if (debug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        try {
            ARouter.init(this);
        } catch (Exception e) {
            // 路由表读不出来时不影响启动，只是 ARouter 跳转不可用
            LogUtils.e("BanyouApplication", "ARouter init failed: " + e);
        }
        FileDownloader.setup(this);
        LoadSirUtils.initLoadSir();
        // 建库（地区表），真正打开在第一次查询时
        AppDatabase.getInstance(this);

        // Every process of the app runs onCreate, so the IM kit and push are set up only in the
        // main process to avoid a second setup per process.
        if (SessionWrapper.isMainProcess(this)) {
            initTencentIM();
            PushManager.init(this);
        }
    }

    /**
     * IM SDK 与 TUIKit，配置和 APPInitIntentService 里的一样
     */
    private void initTencentIM() {
        // The SDK config takes the same app id that TUIKit.init gets below, and the face and
        // general configs are built without further settings.
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new TIMSdkConfig(SDK_APP_ID));
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        TUIKit.init(this, SDK_APP_ID, configs);
    }

    /**
     * 主页启动后调用：CallService 登录 IM 和语聊房（没登录账号时它什么都不做），
     * GiftDownLoadService 预下载礼物动画。
     */
    public static void startService() {
        // Returns quietly when the application has not been attached yet.
        if (instance == null) {
            return;
        }
        try {
            // Starting a service that is already running delivers another start request to the
            // same instance instead of creating a new one, so repeated calls from the home page
            // are harmless.
            instance.startService(new Intent(instance, CallService.class));
            instance.startService(new Intent(instance, GiftDownLoadService.class));
        } catch (Exception e) {
            // 后台时系统不允许启动服务，下次回到主页再启动
            LogUtils.e("BanyouApplication", "startService failed: " + e);
        }
    }

    /**
     * 当前最上层（最后创建、尚未销毁）的 Activity
     */
    @Nullable
    public Activity getTopActivity() {
        // Walks from the newest entry back, skipping cleared references and finishing activities.
        // Example: with A, B, C where C is finishing and B was collected, A is returned; an empty
        // list or all entries gone gives null.
        synchronized (mActivities) {
            for (int i = mActivities.size() - 1; i >= 0; i--) {
                Activity a = mActivities.get(i).get();
                if (a != null && !a.isFinishing()) {
                    return a;
                }
            }
        }
        return null;
    }

    private final ActivityLifecycleCallbacks mLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity a, @Nullable Bundle savedInstanceState) {
            synchronized (mActivities) {
                mActivities.add(new WeakReference<>(a));
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity a) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity a) {
            // 回到前台的页面移到栈顶
            synchronized (mActivities) {
                // Removing first keeps the resumed activity from being listed twice and puts it
                // last. Example: A, B, C with A resumed becomes B, C, A.
                remove(a);
                mActivities.add(new WeakReference<>(a));
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity a) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity a) {
            synchronized (mActivities) {
                remove(a);
            }
            // Compared by identity outside the lock because the field is static. The floating-ball
            // return page is cleared once that page dies.
            if (activity == a) {
                activity = null;
            }
        }

        // Callers must hold the lock on mActivities. The loop runs backwards so removing index i
        // does not shift entries still to be visited, and it also prunes references the garbage
        // collector has already cleared.
        private void remove(Activity a) {
            for (int i = mActivities.size() - 1; i >= 0; i--) {
                Activity item = mActivities.get(i).get();
                if (item == null || item == a) {
                    mActivities.remove(i);
                }
            }
        }
    };
}
