// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk, old TIM* API): SDK configuration, only the
// SDKAppID is kept.
package com.tencent.imsdk;

public class TIMSdkConfig {
    private final int sdkAppId;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }
}
