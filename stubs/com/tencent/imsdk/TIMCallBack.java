// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk, old TIM* API): result callback without a value.
// The stand-in always calls it on the main thread.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
