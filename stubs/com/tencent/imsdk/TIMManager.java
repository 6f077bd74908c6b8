// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.TIMManager, old TIM* API): init, login/logout,
// message listeners, conversations and the offline push switch, over the in-memory IM server
// (IMCore). Callbacks and listeners run on the main thread.
package com.tencent.imsdk;

import android.content.Context;

import java.util.List;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    private TIMManager() {
    }

    public int init(Context context, TIMSdkConfig config) {
        IMCore.get().init(context, config == null ? 0 : config.getSdkAppId());
        return 0;
    }

    public Context getContext() {
        return IMCore.get().getAppContext();
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        IMCore core = IMCore.get();
        try {
            core.login(identifier, userSig);
            core.ok(callBack);
        } catch (IMCore.IMException e) {
            core.fail(callBack, e);
        }
    }

    /** Logs identifier in again with the credentials saved by its last login. */
    public void autoLogin(String identifier, TIMCallBack callBack) {
        IMCore core = IMCore.get();
        try {
            core.autoLogin(identifier);
            core.ok(callBack);
        } catch (IMCore.IMException e) {
            core.fail(callBack, e);
        }
    }

    public void logout(TIMCallBack callBack) {
        IMCore core = IMCore.get();
        core.logout();
        core.ok(callBack);
    }

    /** The logged-in user's id, or null. */
    public String getLoginUser() {
        return IMCore.get().getLoginUser();
    }

    public void addMessageListener(TIMMessageListener listener) {
        IMCore.get().addMessageListener(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        IMCore.get().removeMessageListener(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** The logged-in user's conversations, latest message first (empty when logged out). */
    public List<TIMConversation> getConversationList() {
        return IMCore.get().conversationList();
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        try {
            return IMCore.get().deleteConversation(type, peer);
        } catch (IMCore.IMException e) {
            return false;
        }
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        IMCore.get().setOfflinePushSettings(settings);
    }
}
