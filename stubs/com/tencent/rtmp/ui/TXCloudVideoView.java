// Stand-in for LiteAV's video view (com.tencent.rtmp.ui.TXCloudVideoView): an empty FrameLayout that
// layouts can hold and that TXLivePusher / TXLivePlayer accept. No video is rendered here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Releases the rendering surface; there is none here, so only the children go.
     */
    public void onDestroy() {
        removeAllViews();
    }
}
