/*
 * Process-wide holder for the device's third-party push token. The token is stored with
 * setThirdPushToken. setPushTokenToTIM then reads it, picks a business ID from PrivateConstants
 * according to the device brand, and registers the pair with the IM SDK's offline push manager. On
 * success, it also turns on offline push through TIMManager's settings. The call does nothing when
 * no token has been stored or the brand matches none of the checks.
 */
package com.melvifen.by.push.receiver;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.melvifen.by.mvvm.utils.BrandUtil;

/**
 * 离线推送token管理类
 */
public class ThirdPushTokenMgr {
    private static final String TAG = ThirdPushTokenMgr.class.getSimpleName();

    public static final boolean USER_GOOGLE_FCM = false;

    /**
     * Stays null until setThirdPushToken is called, and holds only the latest token.
     */
    private String mThirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return ThirdPushTokenHolder.instance;
    }

    /**
     * Holder-class idiom: the JVM creates the instance lazily and thread-safely when getInstance
     * first touches this class.
     */
    private static class ThirdPushTokenHolder{
        private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    }

    public String getThirdPushToken() {
        return mThirdPushToken;
    }

    public void setThirdPushToken(String token) {
        this.mThirdPushToken = token;
    }


    /**
     * 按手机品牌把离线推送的token和对应的业务id告诉腾讯云平台。
     */
    public void setPushTokenToTIM(){
        // Reads the token from the shared instance, not from this object. A separately constructed
        // instance therefore still uses the singleton's token.
        String token = ThirdPushTokenMgr.getInstance().getThirdPushToken();
        // A null or empty token ends the call before any SDK request is made.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        V2TIMOfflinePushConfig v2TIMOfflinePushConfig = null;
        Log.e("Build.BRAND", Build.BRAND+Build.MANUFACTURER );
        // The brand checks run in order, and the first match decides the business ID.
        if (BrandUtil.isBrandXiaoMi()){ // 小米离线推送设置
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(PrivateConstants.XM_PUSH_BUZID, token);
        } else if (BrandUtil.isBrandHuawei()) {
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(PrivateConstants.HW_PUSH_BUZID, token);
        } else if (BrandUtil.isBrandMeizu()) {
            v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(PrivateConstants.MZ_PUSH_BUZID, token);
        } else if (BrandUtil.isBrandOppo()) {
            v2TIMOfflinePushConfig  = new V2TIMOfflinePushConfig(PrivateConstants.OPPO_PUSH_BUZID, token);
        } else if (BrandUtil.isBrandVivo()) {
            v2TIMOfflinePushConfig  = new V2TIMOfflinePushConfig(PrivateConstants.VIVO_PUSH_BUZID, token);
        }else{

            // For a device that matches no brand, nothing is sent and the SDK state is left
            // unchanged.
            return;
        }
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {

                // Errors are only logged. The stored token is kept, so a later call to
                // setPushTokenToTIM can try the registration again.
                Log.e("V2TIMManager", "error" +desc+code);

            }

            @Override
            public void onSuccess() {
                Log.e("V2TIMManager111", "onSuccess");
                // This runs only after the token has been registered. It enables offline push
                // through the TIMManager API as well as the V2 manager.
                TIMOfflinePushSettings settings=new  TIMOfflinePushSettings();
                settings.setEnabled(true);
                TIMManager.getInstance().setOfflinePushSettings(settings);

            }
        });
    }
}
