/*
 * Sets up a started service whose intent handler does nothing, and the static start helper
 * launches it with an explicit-component startService call. Two private helpers hold the set-up
 * steps for the X5 web core and for the IM UI kit, and both read the application's SDK_APP_ID.
 */
package com.melvifen.by.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.smtt.sdk.QbSdk;
import com.melvifen.by.BanyouApplication;

public class APPInitIntentService extends IntentService {

    /**
     * Android creates services through a no-argument constructor, so this form passes an empty
     * worker-thread name to IntentService.
     */
    public APPInitIntentService() {
        super("");
    }

    public APPInitIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
    }

    private void initx5() {
        //x5内核初始化接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);

    }

    /**
     * Fills the kit's own config object with new SDK, custom-face and general settings before
     * TUIKit.init, so that init receives the completed object.
     */
    private void initTencentIM() {
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new TIMSdkConfig(BanyouApplication.SDK_APP_ID));
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        TUIKit.init(BanyouApplication.getInstance(), BanyouApplication.SDK_APP_ID, configs);
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, APPInitIntentService.class);
        context.startService(starter);
    }
}
