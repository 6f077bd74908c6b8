// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk.v2, V2TIM* API): offline push registration; the token is kept by
// the in-memory IM server (there is no push channel on the JVM).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMCore;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        try {
            if (config == null || config.getToken() == null || config.getToken().length() == 0) {
                throw new IMCore.IMException(IMCore.ERR_INVALID_PARAMETERS, "push token is empty");
            }
            IMCore.get().setPushToken(config.getBusinessID(), config.getToken());
            V2TIMManager.ok(callback);
        } catch (IMCore.IMException e) {
            V2TIMManager.fail(callback, e);
        }
    }
}
