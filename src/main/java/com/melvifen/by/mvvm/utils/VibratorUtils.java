/*
 * Gives a 200 ms vibration from anywhere. It fetches the Vibrator service from the application
 * singleton once and caches it statically.
 */
package com.melvifen.by.mvvm.utils;

import android.os.Vibrator;

import com.melvifen.by.BanyouApplication;

/**
 * @ClassName VibratorUtils
 */
public class VibratorUtils {

    private static Vibrator sVibrator;

    public static void startVibrator() {
        if (null == sVibrator) {
            sVibrator = (Vibrator) BanyouApplication.getInstance().getSystemService(BanyouApplication.getInstance().VIBRATOR_SERVICE);
        }
        // Devices without vibration hardware get no call.
        if (sVibrator.hasVibrator()) {
            sVibrator.vibrate(200);
        }
    }
}
