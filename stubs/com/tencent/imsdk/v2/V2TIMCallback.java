// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2, V2TIM* API): result callback without a value, called on the
// main thread.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
