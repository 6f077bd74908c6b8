// Stand-in for Tencent IM SDK 5.1 (com.tencent.imsdk, old TIM* API): the account's offline push
// switch, kept by TIMManager.setOfflinePushSettings (there is no push channel on the JVM).
package com.tencent.imsdk;

public class TIMOfflinePushSettings {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
