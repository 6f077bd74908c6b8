/*
 * Drains activity.pendingSvgaUrls by one URL per finished animation: each onFinished takes the
 * head of the list and hands it to playGiftSvga, so queued gifts play in the order they were
 * added.
 */
package unnamed;

import com.opensource.svgaplayer.SVGACallback;
import com.melvifen.by.mvp.view.activity.ChatRoomActivity;

/**
 * 旧版聊天室礼物 SVGA 的播放回调：一个播完后，播排队中的下一个（pendingSvgaUrls 先进先出）。
 */
public class GiftSvgaCallback implements SVGACallback {
    private final ChatRoomActivity activity;

    public GiftSvgaCallback(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        if (activity.pendingSvgaUrls != null && !activity.pendingSvgaUrls.isEmpty()) {
            // remove(0) both reads and drops the head, so each queued URL is played once; a null
            // or empty queue ends the chain.
            activity.playGiftSvga(activity.pendingSvgaUrls.remove(0));
        }
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
