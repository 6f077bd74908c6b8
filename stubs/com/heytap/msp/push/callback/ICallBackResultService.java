// Stand-in for OPPO / Heytap push (com.heytap.msp.push.callback.ICallBackResultService): the answers
// of HeytapPushManager (the app's push/receiver/OPPOPushImpl implements it). responseCode 0 is
// success.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);
}
