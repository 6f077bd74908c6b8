// Stand-in for Umeng one-tap login (com.umeng.umverify.listener.UMTokenResultListener): the
// answers of UMVerifyHelper, each a JSON string with "code" and "msg".
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
