// Stand-in for Huawei HMS push (com.huawei.hms.aaid.HmsInstanceId): the push token. The SDK is not
// served and there is no HMS Core here, so no token is to be had: getToken answers an empty token,
// which the app takes as "no Huawei push".
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private static final HmsInstanceId sInstance = new HmsInstanceId();

    public static HmsInstanceId getInstance(Context context) {
        return sInstance;
    }

    public String getToken(String appId, String scope) throws ApiException {
        return "";
    }
}
