// Stand-in for LiteAV live streaming (com.tencent.rtmp.TXLiveBase): holds the licence that the
// Application sets. TXLivePusher.startPusher answers -5 (licence check failed) while none is set,
// as the real SDK does.
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

public class TXLiveBase {

    private static final TXLiveBase sInstance = new TXLiveBase();

    private String mLicenceUrl;
    private String mLicenceKey;

    public static TXLiveBase getInstance() {
        return sInstance;
    }

    public void setLicence(Context context, String url, String key) {
        mLicenceUrl = url;
        mLicenceKey = key;
    }

    boolean hasLicence() {
        return !TextUtils.isEmpty(mLicenceUrl) && !TextUtils.isEmpty(mLicenceKey);
    }
}
