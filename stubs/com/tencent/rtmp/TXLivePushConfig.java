// Stand-in for LiteAV live streaming (com.tencent.rtmp.TXLivePushConfig): pusher settings. The app
// sets none, so it holds none.
package com.tencent.rtmp;

public class TXLivePushConfig {
}
