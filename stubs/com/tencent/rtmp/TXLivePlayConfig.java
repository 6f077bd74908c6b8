// Stand-in for LiteAV live streaming (com.tencent.rtmp.TXLivePlayConfig): player settings. The app
// sets none, so it holds none.
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
