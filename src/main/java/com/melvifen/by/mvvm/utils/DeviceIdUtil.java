/*
 * Produces a stable device code. The first call hashes the ANDROID_ID (or a random UUID when none
 * is available) together with brand, model and hardware into an uppercase SHA-1 hex string. It
 * stores that string in preferences under SP_KEY. Every later call returns the stored value, so a
 * random-UUID result stays fixed until the preference is cleared.
 */
package com.melvifen.by.mvvm.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.p.component_base.utils.SPCommenUtils;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * 设备号（登录接口的 deviceCode）：ANDROID_ID 加机型信息取 SHA-1；拿不到 ANDROID_ID 时生成一个 UUID 并保存，
 * 同一台设备上每次结果一致。
 */
public class DeviceIdUtil {

    private static final String SP_KEY = "device_id";

    public static String getDeviceId(Context context) {
        String saved = SPCommenUtils.getString(SP_KEY);
        if (!TextUtils.isEmpty(saved)) {
            return saved;
        }
        StringBuilder sb = new StringBuilder();
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(androidId)) {
            androidId = UUID.randomUUID().toString();
        }
        sb.append(androidId).append(Build.BRAND).append(Build.MODEL).append(Build.HARDWARE);
        String id = sha1(sb.toString());
        SPCommenUtils.putString(SP_KEY, id);
        return id;
    }

    private static String sha1(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF turns negative bytes into 0..255. Single-digit values get a
                // leading zero, so each byte takes two hex characters, 40 characters in all.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString().toUpperCase();
        } catch (Exception e) {
            // If hashing fails, the unhashed concatenation is returned, and the caller stores it
            // as the id.
            return text;
        }
    }
}
