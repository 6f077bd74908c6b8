// Stand-in for LiteAV live streaming (com.tencent.rtmp.ITXLivePushListener): TXLivePusher's events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {

    void onNetStatus(Bundle status);
}
