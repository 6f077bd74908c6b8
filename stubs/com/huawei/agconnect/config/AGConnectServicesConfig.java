// Stand-in for Huawei AppGallery Connect (com.huawei.agconnect.config.AGConnectServicesConfig): the
// values of the app's agconnect-services.json. The SDK is not served and the app ships no such
// file, so every key reads as null.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    private static final AGConnectServicesConfig sInstance = new AGConnectServicesConfig();

    public static AGConnectServicesConfig fromContext(Context context) {
        return sInstance;
    }

    public String getString(String path) {
        return null;
    }
}
